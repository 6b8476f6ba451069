package com.dalvivex.rec.ads;

import android.annotation.SuppressLint;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Detects whether the device has ad-blocking software installed, based on known ad service domains.
 */
public class AdBlockDetector {

  /**
   * Checked in order, and only the first readable file is scanned.
   */
  @SuppressLint("SdCardPath")
  private static final String[] hostsFiles = {
      "/etc/hosts",
      "/system/etc/hosts",
      "/data/data/hosts"
  };

  // AdMob keywords to search for in the hosts file
  private static final String[] adKeywords = {
      "admob",
  };

  // AdMob hostnames to resolve
  private static final String[] adHosts = {
      "a.admob.com",
      "mm.admob.com",
      "p.admob.com",
      "r.admob.com",
      "mmv.admob.com",
  };

  /**
   * Resolve hostname
   *
   * @param host remote domain
   * @return host address if it resolves to a local or loopback address, else null
   */
  private String resolveHost(String host) {

    InetAddress address;
    String hostAddress = null;
    try {
      address = InetAddress.getByName(host);
    } catch (UnknownHostException e) {
      Timber.w("" + e.getMessage());
      return null;
    }

    if (address != null &&
        (address.isAnyLocalAddress() || address.isLinkLocalAddress() || address.isLoopbackAddress())) {
      hostAddress = address.getHostAddress();
    }

    return hostAddress;
  }

  /**
   * Look for entries in the standard hosts files
   *
   * @param result mutable target
   * @return true if match found, else false
   */
  boolean scanHostsFiles(AdBlockResult result) {

    // Get first readable file only
    File file = null;
    // If no file is readable, file is left at the last path, so the canRead check below still
    // decides.
    for (String filename : hostsFiles) {
      file = new File(filename);
      if (file.canRead()) {
        break;
      }
    }

    boolean matchFound = false;
    if (file != null) {

      if (file.canRead()) {

        // Open read-only
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {

          String line;

          // Loop through all lines in the hosts file
          while ((line = br.readLine()) != null) {

            String testString = line.trim();

            // Only check valid lines
            if (testString.length() > 0 && !testString.matches("#.*$")) {

              for (String keywordRegex : adKeywords) {
                // A literal, case-sensitive substring test: "AdMob" in capitals does not match
                // "admob".
                if (testString.contains(keywordRegex)) {
                  if (result != null) {
                    result.method = DetectionMethod.BY_HOSTS_FILE;
                    result.location = file.getAbsolutePath();
                    result.detail = testString;
                  }
                  matchFound = true;
                  break;
                }
              }
            }

            // Exit early
            if (matchFound) {
              break;
            }
          }
        } catch (IOException e) {
          Timber.d(e, "" + e.getMessage());
          // A read error reports no match.
          matchFound = false;
        }
      }
    }
    return matchFound;
  }

  /**
   * Resolve ad hosts
   * <p>
   * Check whether any of the AdMob hosts resolve to a local or loopback address.
   *
   * @param result mutable target
   * @return true if match found, else false
   */
  final boolean checkAdHosts(AdBlockResult result) {
    boolean matchFound = false;

    // Stops at the first host that resolves locally, and only that host is recorded.
    for (String host : adHosts) {

      // Resolve host to IP
      String ip = resolveHost(host);
      if (ip != null) {

        if (result != null) {
          result.method = DetectionMethod.BY_HOST_RESOLUTION;
          result.location = host;
          result.detail = ip;
        }
        matchFound = true;
        break;
      }
    }
    return matchFound;
  }

  public void detect(AdBlockCallback callback) {

    // The checks run off the main thread, and the callback gets the outcome on the main thread.
    new AdBlockCheckTask(this, callback).execute();
  }
}
