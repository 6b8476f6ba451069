/*
 * Static helpers around Shell.SU.a; the private constructor throws AssertionError, so the class is
 * never instantiated. findPids passes "ps" to Shell.SU.a and keeps lines that contain both "root"
 * and the given name. It reads the number in each line's second column and joins those numbers
 * with single spaces. killProcess puts that string after "kill -INT ", so the output of findPids
 * is meant as its input. Each method logs the outcome and treats a null list as failure.
 */
package com.dalvivex.rec.util;

import android.text.TextUtils;
import android.util.Log;

import eu.chainfire.libsuperuser.Shell;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RootUtils {
    private static final String TAG = RootUtils.class.getName();

    /**
     * Skips the first run of non-space characters and captures the digits after the whitespace:
     * "root 1234 1 ..." yields "1234".
     */
    protected static Pattern pidPattern = Pattern.compile("^\\S+\\s+([0-9]+).*$");

    private RootUtils() {
        throw new AssertionError();
    }

    public static String findPids(String process) {
        String pids = "";
        List<String> list = Shell.SU.a(new String[]{"ps"});
        if(list != null) {
            for (String line : list) {
                // Both checks are substring tests, so "rec" matches every line that contains it
                // anywhere, and "root" may appear in any column.
                if (line.contains("root") && line.contains(process)) {
                    Matcher matcher = pidPattern.matcher(line);
                    if(matcher.find()){
                        String pid = matcher.group(1);
                        // Appending a space and then trimming drops the leading space after the
                        // first match: "" becomes "12", then "12 34".
                        pids = pids + " " + pid;
                        pids = pids.trim();

                        Log.d(TAG, "Found pid: " + pid);
                    }else {
                        Log.e(TAG, "Matching in ps command failed!");
                    }
                }
            }
        }else{
            Log.e( TAG, "Error running command, or root not available!" );
        }

        return pids;
    }

    /**
     * Returns false when pids is empty or Shell.SU.a gives null; any non-null list counts as
     * success, whatever it contains.
     */
    public static boolean killProcess(String pids) {
        boolean r = true;

        if(!TextUtils.isEmpty(pids)) {
            // run as root to kill process
            List<String> list = Shell.SU.a(new String[]{"kill -INT " + pids});
            if(list != null) {
                Log.d(TAG, list.toString());
            }else{
                Log.e( TAG, "Error running command, or root not available!" );
                r = false;
            }
        } else {
            Log.e(TAG, "No processes to kill!");
            r = false;
        }

        return r;
    }
}
