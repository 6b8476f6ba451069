/*
 * Handles screen-capture permission on Lollipop and later. requestPermission opens the system
 * consent screen with request code 1, and projectionFromResult turns that activity's result into a
 * MediaProjection. When a ProjectionEvent with a projection arrives on the bus, the controller
 * posts PermissionEvent(true). Starting and stopping are inherited from RecordController.
 */
package com.dalvivex.rec.di;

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
import com.dalvivex.rec.data.store.PermissionEvent;
import com.dalvivex.rec.data.store.ProjectionEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionController extends RecordController {

    private final Bus bus;

    public MediaProjectionController(Context context, Recorder recorder, String outputName, Bus bus) {
        super(context, recorder, outputName);
        this.bus = bus;
        // Registering in the constructor lets onMediaProjectionObtained receive events from the
        // moment the controller exists.
        bus.register(this);
    }

    public static MediaProjection projectionFromResult(Activity activity, int requestCode,
                                                       int resultCode, Intent data) {
        MediaProjection projection = null;

        // Only code 1, the one requestPermission uses, is accepted. Any other code returns null,
        // and so does a denied or cancelled consent, which also shows a toast.
        if (requestCode != 1) {
            Timber.w("Unknown request code: %d", requestCode);
        }
        else if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(activity, activity.getString(R.string.toast_screen_capture), Toast.LENGTH_LONG)
                    .show();
        }
        else {
            projection = ((MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                    .getMediaProjection(resultCode, data);
        }

        return projection;
    }

    @Override
    public void requestPermission(Activity activity) {

        MediaProjectionManager mpManager = (MediaProjectionManager) activity.getSystemService(
                Context.MEDIA_PROJECTION_SERVICE);

        try {
            // The request code 1 here must match the check in projectionFromResult, or every
            // result is rejected as unknown.
            activity.startActivityForResult(mpManager.createScreenCaptureIntent(), 1);
        }
        catch (ActivityNotFoundException ex) {
            // With no activity to handle the intent, no result ever arrives; the toast is the only
            // feedback.
            Toast.makeText(activity, R.string.toast_screen_capture_missing, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Subscribe
    public void onMediaProjectionObtained(ProjectionEvent event) {

        // A null projection posts nothing, so this method never reports a refusal.
        if (event.projection() != null) {
            bus.post(new PermissionEvent(true));
        }
    }
}
