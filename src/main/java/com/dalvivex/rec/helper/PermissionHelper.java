/*
 * Callers build a list with getRequiredPermissions, test it with hasPermissions, and ask for the
 * missing ones with requestPermissions. WRITE_SETTINGS is checked with Settings.System.canWrite,
 * through canWriteSettings, and not with the runtime check that every other permission gets.
 */
package com.dalvivex.rec.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.dalvivex.rec.data.model.RecordConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions a recording needs, checked and requested for one activity. The request
 * code is 0, which the activities' onRequestPermissionsResult expect.
 */
public class PermissionHelper {

  private final Activity activity;

  public PermissionHelper(Activity activity) {
    this.activity = activity;
  }

  /**
   * Storage always, the microphone when the config records audio, and system settings when
   * writeSettings is asked for.
   */
  public List<String> getRequiredPermissions(RecordConfig config, boolean writeSettings) {
    List<String> permissions = new ArrayList<>();
    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (config.isAudioEnabled()) {
      permissions.add(Manifest.permission.RECORD_AUDIO);
    }
    if (writeSettings) {
      permissions.add(Manifest.permission.WRITE_SETTINGS);
    }
    return permissions;
  }

  public boolean hasPermissions(List<String> permissions) {
    // Stops at the first permission that is not granted. An empty list returns true.
    for (String permission : permissions) {
      boolean granted = Manifest.permission.WRITE_SETTINGS.equals(permission) ? canWriteSettings()
          : android.support.v4.a.a_2.a(activity, permission) == PackageManager.PERMISSION_GRANTED;
      if (!granted) {
        return false;
      }
    }
    return true;
  }

  public void requestPermissions(List<String> permissions) {
    // Before M nothing is requested, because the install grants every permission. From M on, the
    // whole list is sent, including permissions already granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      activity.requestPermissions(permissions.toArray(new String[permissions.size()]), 0);
    }
  }

  /** Before M the install grants system settings access. */
  public boolean canWriteSettings() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity);
  }
}
