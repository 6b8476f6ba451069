/*
 * Records the screen to an MP4 through a MediaRecorder that is fed by a VirtualDisplay mirrored
 * from a MediaProjection. The projection arrives as a ProjectionEvent on the bus and is held until
 * start stores the RecordConfig, builds the recorder with prepareRecorder, attaches the virtual
 * display and starts recording. stop can be called directly or from the recorder's error and
 * max-duration callbacks; it releases everything and reports through StopEvent and
 * StartFailedEvent. The recorder, display, output Uri, descriptor and config are shared fields,
 * and each start overwrites them.
 */
package com.dalvivex.rec.di;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.e.a_2;
import android.view.Surface;
import android.widget.Toast;

import com.dalvivex.rec.R;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.dalvivex.rec.data.store.ProjectionEvent;
import com.dalvivex.rec.data.store.StartFailedEvent;
import com.dalvivex.rec.data.store.StopEvent;
import com.dalvivex.rec.helper.StorageUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ProjectionRecorder implements Recorder, MediaRecorder.OnErrorListener,
        MediaRecorder.OnInfoListener {

    final Context context;
    private final Bus bus;

    /**
     * Set only by onMediaProjectionObtained and cleared by releaseProjection. After any stop or
     * failed start, a new ProjectionEvent is needed before createVirtualDisplay can succeed.
     */
    private MediaProjection projection;
    private MediaRecorder mediaRecorder;
    private RecordConfig config;
    private VirtualDisplay virtualDisplay;
    private Uri outputUri;
    private ParcelFileDescriptor descriptor;
    /**
     * A main-looper handler used by postToast, so the ToastMessage runs on the main thread
     * whichever thread prepareRecorder runs on.
     */
    private android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

    public ProjectionRecorder(Context context, Bus bus) {
        this.context = context;
        this.bus = bus;
        // Registered at construction so that a projection posted before start is already kept.
        bus.register(this);
    }

    /**
     * A null uri is a no-op. A file uri, which no provider serves, is deleted as a file. Providers
     * that reject delete are logged, not thrown.
     */
    private void deleteOutput(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            Timber.i("File clean-up %s", new File(uri.getPath()).delete() ? "success" : "failure");
        } else if (uri != null) {
            try {
                Timber.i("File clean-up %s", context.getContentResolver().delete(uri, null, null) > 0 ?
                        "success" : "failure");
            } catch (IllegalArgumentException|UnsupportedOperationException uEx) {
                Timber.w("%s", uEx.getMessage());
            }
        }
    }

    private void postToast(String message) {
        this.handler.post(new ToastMessage(this, message));
    }

    /**
     * Returns a prepared MediaRecorder or null. On every null path it has already shown a toast,
     * released the recorder and stopped the projection, so start only posts
     * StartFailedEvent(true).
     */
    private MediaRecorder prepareRecorder() {

        MediaRecorder mediaRecorder = new MediaRecorder();

        mediaRecorder.setOnInfoListener(this);
        mediaRecorder.setOnErrorListener(this);

        // MediaRecorder needs its sources set before setOutputFormat, and the encoders, rates and
        // size after it; this order must be kept.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

        if (config.isAudioEnabled())
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        if (config.isAudioEnabled()) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Audio is AAC at 44100 Hz and 64000 bit/s, set only when the config enables audio,
            // matching the microphone source above.
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(64000);
        }

        mediaRecorder.setVideoFrameRate(config.getResolution().frameRate());
        mediaRecorder.setVideoSize(config.getResolution().getWidth(), config.getResolution().getHeight());

        mediaRecorder.setVideoEncodingBitRate((int) config.getBitrate());

        // Seconds are converted to milliseconds, so a 180 s duration becomes 180000. When it is
        // reached, onInfo receives MAX_DURATION_REACHED and calls stop.
        mediaRecorder.setMaxDuration((int) TimeUnit.MILLISECONDS.convert(config.getDuration(),
                TimeUnit.SECONDS));

        Uri parentUri = config.outputUri();
        a_2 parentDoc;

        if (a_2.b(context, parentUri))
            parentDoc = a_2.a(context, parentUri);
        else {
            // Not a document Uri: fall back to a file-based document; a Uri without a path
            // gives none
            String parentPath = StorageUtils.getPathFromUri(context, parentUri);
            parentDoc = parentPath == null ? null : a_2.a(new File(parentPath));
        }

        // When there is no parentDoc or its c() check fails, the directory is created from the
        // resolved path. A null path or failed mkdirs aborts, and start() reports this as
        // StartFailedEvent(true).
        if (parentDoc == null || !parentDoc.c()) {
            boolean failed = true;
            String output = StorageUtils.getPathFromUri(context, parentUri);
            if (output != null) {
                File file = new File(output);
                if (file.mkdirs()) {
                    failed = false;
                }
                else {
                    Timber.e("Failed to create output directory: %s", file.getAbsolutePath());
                }
            }
            if (failed) {
                postToast(context.getString(R.string.toast_mediarecorder_fnf_error));
                mediaRecorder.reset();
                mediaRecorder.release();
                releaseProjection();
                return null;
            }
        }

        // outputUri is built from parentDoc, the video/mp4 type and config.outputName().
        // deleteOutput removes it on each later failure.
        outputUri = parentDoc.a("video/mp4", config.outputName()).a();
        try {
            // A FileNotFoundException is only logged. With no descriptor, the path fallback below
            // is tried.
            descriptor = context.getContentResolver().openFileDescriptor(outputUri, "w");
        } catch (FileNotFoundException fnf) {
            Timber.e(fnf,"No file found for Uri: %s", outputUri.toString());
        }
        // A file descriptor is preferred, and a plain file path is the fallback; both write to the
        // same outputUri.
        if (descriptor != null) {
            mediaRecorder.setOutputFile(descriptor.getFileDescriptor());
            Timber.i("Output FileDescriptor Uri: %s", outputUri.toString());
        } else {
            String realPath = StorageUtils.getPathFromUri(context, outputUri);
            // Neither a descriptor nor a path: there is nothing to record into.
            if (realPath == null) {
                postToast(context.getString(R.string.toast_mediarecorder_fnf_error));
                mediaRecorder.release();
                deleteOutput(outputUri);
                releaseProjection();
                return null;
            }
            File file = new File(realPath);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            Timber.i("Output File path: %s", file.getAbsolutePath());
        }

        try {
            mediaRecorder.prepare();
        }
        catch (IOException ioEx) {
            Timber.e(ioEx, "Failed to prepare MediaRecorder: %s", ioEx.getMessage());
            // A FileNotFoundException from prepare gets the same file-not-found toast as the
            // earlier path failures; any other IOException gets the prepare-error toast.
            postToast((ioEx instanceof FileNotFoundException) ?
                    context.getString(R.string.toast_mediarecorder_fnf_error) :
                    context.getString(R.string.toast_mediarecorder_prepare_error));
            mediaRecorder.reset();
            mediaRecorder.release();
            deleteOutput(outputUri);
            releaseProjection();
            closeDescriptor();
            // Nulling the local makes the method return null, which is the signal start checks.
            mediaRecorder = null;
        }

        return mediaRecorder;
    }

    /**
     * Needs both the projection from the bus and the prepared mediaRecorder, whose surface becomes
     * the display's target. With no projection it returns null without a toast. Surface and
     * security failures return null with a toast, and the caller cleans up through abortStart.
     */
    private VirtualDisplay createVirtualDisplay() {

        if (projection == null)
            return null;

        Surface surface;
        try {
            surface = mediaRecorder.getSurface();
        }
        catch (IllegalStateException ex) {
            Timber.e(ex, "%s", ex.getMessage());
            Toast.makeText(context, context.getString(R.string.toast_surface_error), Toast.LENGTH_LONG)
                    .show();
            return null;
        }
        VirtualDisplay vDisplay;
        try {
            int width = config.getResolution().getWidth();
            int height = config.getResolution().getHeight();
            int density = config.getResolution().getDensity();
            // A density of 0 in the configured resolution means "use the device default", so the
            // density is taken from Resolution.getDefault.
            if (density == 0) {
                Resolution defaultResolution = Resolution.getDefault(context);
                density = defaultResolution.getDensity();
            }
            // AUTO_MIRROR makes the display show the device screen; no callback or handler is
            // passed.
            vDisplay = projection.createVirtualDisplay("RecVirtualDisplay", width, height, density,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null);
        }
        catch (SecurityException ex) {
            Timber.e(ex, "%s", ex.getMessage());
            Toast.makeText(context, context.getString(R.string.toast_virtual_display_error),
                    Toast.LENGTH_LONG).show();
            vDisplay = null;
        }

        return vDisplay;
    }

    private void releaseProjection() {
        // The null check makes repeated calls harmless, which the failure paths rely on when they
        // call this more than once.
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    private void closeDescriptor() {
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ioe) {
                Timber.e(ioe, "%s", ioe.getMessage());
            }
            // A later recording whose descriptor fails to open must not get this closed one.
            descriptor = null;
        }
    }

    /**
     * Undoes a start that failed after prepareRecorder: the display, the recorder with its empty
     * output, the descriptor and the projection are released, and StartFailedEvent(true) posted.
     */
    private void abortStart() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
        deleteOutput(outputUri);
        closeDescriptor();
        releaseProjection();
        bus.post(new StartFailedEvent(true));
    }

    /**
     * A second call finds mediaRecorder null and only posts StartFailedEvent(false), since each
     * other step checks for null.
     */
    @Override
    public void stop() {

        releaseProjection();

        boolean failed = false;
        if (mediaRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
                // for example right after start. In that case the unusable output is deleted and
                // failed is set.
                mediaRecorder.stop();
            }
            catch (RuntimeException rtEx) {
                Timber.e(rtEx, "%s", rtEx.getMessage());
                deleteOutput(outputUri);
                failed = true;
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            // A StopEvent is posted only when a recorder existed. Its first argument is true on a
            // clean stop, and its second is always false from this class.
            bus.post(new StopEvent(!failed, false));
        }

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        closeDescriptor();

        // A StartFailedEvent is posted on every stop, carrying false after a clean stop.
        bus.post(new StartFailedEvent(failed));

        // Clearing config means the next start must be given a fresh RecordConfig.
        config = null;
    }

    @Override
    public void start(RecordConfig config) {

        // The config is stored before prepareRecorder, which reads it for every setting and for
        // the output location.
        this.config = config;

        mediaRecorder = prepareRecorder();

        // prepareRecorder has already released its resources, so only the event is left to send.
        if (mediaRecorder == null) {
            bus.post(new StartFailedEvent(true));
            return;
        }

        virtualDisplay = createVirtualDisplay();

        // abortStart also handles a null virtualDisplay, so it covers this case as well as the
        // start failure below.
        if (virtualDisplay == null) {
            abortStart();
            return;
        }

        // A start failure shows a toast and releases everything start() prepared.
        try {
            mediaRecorder.start();
        }
        catch (IllegalStateException ex) {
            Timber.e(ex, "%s", ex.getMessage());
            Toast.makeText(context, context.getString(R.string.toast_mediarecorder_start_error),
                    Toast.LENGTH_LONG).show();
            abortStart();
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // The error codes are logged and shown in the toast; stop then releases everything and
        // posts the stop events.
        Timber.e("[MediaRecorder Error] What: %d, Extra: %d", what, extra);
        Toast.makeText(context, context.getString(R.string.toast_mediarecorder_error, what),
                Toast.LENGTH_LONG).show();
        stop();
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the max-duration info acts; any other info code is ignored.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stop();
        }
    }

    @Subscribe
    public void onMediaProjectionObtained(ProjectionEvent event) {

        // A null projection is ignored and the one already held is kept.
        if (event.projection() != null) {
            projection = event.projection();
        }
    }
}
