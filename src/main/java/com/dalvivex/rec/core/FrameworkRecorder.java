package com.dalvivex.rec.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.widget.Toast;

import com.dalvivex.rec.R;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.data.events.MediaProjectionEvent;
import com.dalvivex.rec.data.events.PermissionEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import info.metadude.android.typedpreferences.StringPreference;

import timber.log.Timber;

/**
 * Media Framework implementation of the recorder object.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FrameworkRecorder extends Recorder {

    Bus bus;

    /**
     * Standard constructor.
     *
     * @param context     application context
     * @param capture     the media capture object
     * @param prefOutput  the output directory preference
     */
    public FrameworkRecorder(Context context, Capture capture,
                             StringPreference prefOutput) {
        super(context, capture, prefOutput);
        // Injection must come before bus.register(this): bus is only assigned by injection and is null
        // until then.
        RecApp.get(context).inject(this);
        bus.register(this);
    }

    /**
     * Only a non-null projection produces a granted PermissionEvent; a null one posts nothing.
     */
    @Subscribe
    public void onMediaProjectionObtained(MediaProjectionEvent event) {
        if (event.getProjection() != null) {
            bus.post(new PermissionEvent(true));
        }
    }

    /**
     * Obtain MediaProjection from result of request.
     *
     * @param activity    the activity that received the result
     * @param requestCode the request code of the result
     * @param resultCode  the result code of the result
     * @param data        the result data
     * @return the media projection, or null if it was not granted
     */
    public static MediaProjection obtainMediaProjection(Activity activity,
                                                        int requestCode,
                                                        int resultCode,
                                                        Intent data) {

        // 1 is the request code used by requestPermission; the two must change together.
        if (requestCode != 1) {
            Timber.w("Unknown request code: %d", requestCode);
            return null;
        }
        // A refused or cancelled capture dialog shows a toast and yields null.
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(activity,
                    activity.getString(R.string.toast_screen_capture),
                    Toast.LENGTH_LONG).show();
            return null;
        }

        MediaProjectionManager mgr =
                (MediaProjectionManager) activity
                        .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        return mgr.getMediaProjection(resultCode, data);
    }

    /**
     * Request permission to record the screen.
     */
    @Override
    public void requestPermission(Activity activity) {
        final MediaProjectionManager mgr = (MediaProjectionManager) activity
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        try {
            // The user's answer arrives in the activity's onActivityResult with request code 1.
            activity.startActivityForResult(mgr.createScreenCaptureIntent(), 1);
        } catch (ActivityNotFoundException ex) {
            // If no activity can handle the capture intent, a toast is shown and no
            // PermissionEvent is posted.
            Toast.makeText(activity,
                    R.string.toast_screen_capture_missing,
                    Toast.LENGTH_LONG).show();
        }
    }

}
