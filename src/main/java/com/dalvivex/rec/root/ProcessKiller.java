/*
 * Finds process ids by scanning the strings returned by p.a("ps") and passes them to p.a as a
 * single "kill -INT" command. findPids returns a space-separated id string. It returns "" when
 * nothing matches or the call returns null, and killProcesses treats "" as nothing to kill.
 */
package com.dalvivex.rec.root;

import android.text.TextUtils;

import timber.log.Timber;

import b.a.a.p;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProcessKiller{

    // Match group 1 is pid
    protected static Pattern pidPattern = Pattern.compile("^\\S+\\s+([0-9]+).*$");

    public static String findPids(String processName){
        String pids = "";

        // Get pids
        List<String> psMessage = p.a("ps");

        if (psMessage != null){
            for (String psLine:psMessage ) {
                // Both tests are plain substring checks anywhere in the row, so any row containing
                // both texts is taken.
                if (psLine.contains("root") && psLine.contains(processName)){
                    Matcher pidMatch = pidPattern.matcher(psLine);

                    if (pidMatch.find()){
                        String pid = pidMatch.group(1);

                        // Append pid
                        pids += " " + pid;
                        // The trim drops the leading space left by the first append: "" becomes
                        // "812", then "812 4170".
                        pids = pids.trim();

                        Timber.d("Found pid: " + pid);
                    } else {
                        Timber.w("Unable to match/find process id in ps command output");
                    }
                }
            }
        } else {
            Timber.e("Error running ps command, or root not available.");
        }

        return pids;
    }

    public static boolean killProcesses(String pids){
        boolean killed = false;

        // Kill processes
        if (!TextUtils.isEmpty(pids)){
            // All ids go into one command, for example "kill -INT 812 4170".
            List<String> killMessage = p.a("kill -INT " + pids);

            if (killMessage != null){
                Timber.d("" + Arrays.toString(killMessage.toArray()));
                // Any non-null result counts as killed. The returned strings are only logged.
                killed = true;
            } else {
                Timber.e("Error running kill command, or root not available.");
            }
        } else {
            Timber.i("No processes to kill");
        }

        return killed;
    }

}
