/*
 * Static helpers that keep no state and work only on the Activity or Context passed in. They show
 * a pro prompt the user must answer, start a feedback email with a toast fallback, and look up
 * running services through ActivityManager.
 */
package com.dalvivex.rec.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dalvivex.rec.R;
import com.dalvivex.rec.ui.dialog.ProPromptDialog;
import timber.log.Timber;

public class AppUtils {
    /**
     * Not cancelable, so back and outside touches do not dismiss it.
     */
    public static void showNonCancelableDialog(Activity activity) {
        DialogFragment dialog = new ProPromptDialog();
        dialog.setCancelable(false);
        // ProPromptDialog.TAG is the tag the dialog is added under, so the fragment manager can
        // find it by that tag later.
        dialog.show(activity.getFragmentManager(), ProPromptDialog.TAG);
    }

    public static void sendFeedbackEmail(Context c) {
        String appName = c.getString(R.string.app_name);
        // The app name is URI-encoded so spaces and symbols stay valid in the subject.
        // ACTION_SENDTO with mailto offers only email apps.
        String uriString = "mailto:support@mail.example?subject=" + Uri.encode(appName);
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        try {
            c.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // The failure is logged at debug level with an empty string in front, so a null
            // message still gives a log line. The user is told by toast.
            Timber.d(e, "" + e.getMessage());
            Toast.makeText(c, c.getString(R.string.toast_email_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Matches by fully qualified class name, with no limit on the list size. Newer Android
     * versions list only the calling app's own services.
     */
    public static boolean isServiceRunning(Context c, Class serviceClass) {
        ActivityManager manager = (ActivityManager)c.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            // RunningServiceInfo identifies a service by ComponentName, so the comparison is
            // between name strings and not Class objects.
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        // Also returned when the list of running services is empty.
        return false;
    }
}
