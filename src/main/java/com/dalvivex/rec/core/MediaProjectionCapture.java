/*
 * Records the screen by mirroring the display into a MediaRecorder surface. A MediaProjection
 * arrives by bus event and is kept until a recording ends; start(config) prepares the recorder,
 * creates a virtual display feeding the recorder's surface, then starts recording. stop() releases
 * projection, recorder and display, posts result events and clears config, so a new projection
 * must arrive before the next start. If preparing the recorder or creating the display fails, what
 * was built is torn down and RecordingStoppedEvent(true) is posted.
 */
package com.dalvivex.rec.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.Toast;

import com.dalvivex.rec.R;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.data.events.MediaProjectionEvent;
import com.dalvivex.rec.data.events.RecordingResultEvent;
import com.dalvivex.rec.data.events.RecordingStoppedEvent;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Media projection implementation of capture interface.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MediaProjectionCapture
        implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener,
        Capture {

    /**
     * Assigned only through injection in the constructor; used to receive projection events and to
     * post result and stop events.
     */
    Bus bus;

    /**
     * Application context, used for toasts, string lookups and the fallback density.
     */
    Context context;

    /**
     * Set by onMediaProjectionObtained and cleared by releaseProjection; createVirtualDisplay
     * returns null while it is null.
     */
    private MediaProjection projection;
    /**
     * Non-null from a successful createMediaRecorder until stop() or a failed display step; stop()
     * posts a RecordingResultEvent only when it is set.
     */
    private MediaRecorder recorder;
    private VirtualDisplay display;

    /**
     * Read by both create methods and by deleteOutputFile, so start() sets it before calling them;
     * stop() clears it.
     */
    private RecordConfig config;

    /**
     * Standard constructor.
     *
     * @param context application context
     */
    public MediaProjectionCapture(Context context) {
        this.context = context;
        // Injection must come before bus.register(this), since bus stays null until injected.
        RecApp.get(context).inject(this);
        bus.register(this);
    }

    /**
     * Initialize the MediaRecorder based on the recording configuration.
     *
     * @return the prepared recorder, or null if preparing failed
     */
    private MediaRecorder createMediaRecorder() {
        MediaRecorder recorder = new MediaRecorder();
        // Listeners go on first so errors and the max-duration notice reach onError and onInfo.
        recorder.setOnInfoListener(this);
        recorder.setOnErrorListener(this);

        // Sources come before the output format, and the format before the encoders, the order
        // MediaRecorder requires before prepare().
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        // Microphone audio is used only when the config asks for it, in both the source and the
        // encoder steps.
        if (config.hasAudio()) {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }

        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        if (config.hasAudio()) {
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // AAC audio at 44.1 kHz sampling and 64 kbit/s.
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(64000);
        }
        recorder.setVideoFrameRate(30);

        recorder.setVideoSize(config.getResolution().getWidth(), config.getResolution().getHeight());
        recorder.setVideoEncodingBitRate((int) config.getBitrate());
        // Max duration is given in seconds and converted to milliseconds, e.g. 300 s becomes
        // 300000 ms; when it is reached, onInfo stops the recording.
        recorder.setMaxDuration(
                (int) TimeUnit.MILLISECONDS.convert(config.getMaxDuration(), TimeUnit.SECONDS));

        recorder.setOutputFile(config.getOutputPath());
        try {
            recorder.prepare();
        } catch (final IOException ex) {
            Timber.e(ex, "Failed to prepare MediaRecorder: %s",
                    ex.getMessage());

            // The toast is posted to the main looper so it is shown on the UI thread whatever
            // thread start() runs on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String msg =
                            context.getString(
                                    R.string
                                            .toast_mediarecorder_prepare_error);

                    // FileNotFoundException gets its own message, separate from other
                    // IOExceptions.
                    if (ex instanceof FileNotFoundException) {
                        msg =
                                context.getString(
                                        R.string
                                                .toast_mediarecorder_fnf_error);
                    }

                    Toast.makeText(context,
                            msg,
                            Toast.LENGTH_LONG).show();
                }
            });

            // Only the local is nulled here; start() stores the null return in the field and
            // treats it as failure.
            recorder.reset();
            recorder.release();
            recorder = null;

            // The empty output file and the projection are dropped too, so retrying needs a fresh
            // projection.
            deleteOutputFile();
            releaseProjection();
        }

        return recorder;
    }

    /**
     * Initialize the VirtualDisplay based on the recording configuration.
     *
     * @return the virtual display object
     */
    private VirtualDisplay createVirtualDisplay() {
        // Without a projection no display can be made; start() treats the null return as failure.
        if (projection == null) {
            return null;
        }

        VirtualDisplay display = null;

        Surface surface;

        try {
            // getSurface needs a prepared recorder with a SURFACE video source;
            // IllegalStateException ends the attempt with null.
            surface = recorder.getSurface();
        } catch (IllegalStateException ex) {
            Timber.e(ex, "" + ex.getMessage());

            Toast.makeText(context,
                    context.getString(R.string.toast_surface_error),
                    Toast.LENGTH_LONG).show();
            return null;
        }

        int width = config.getResolution().getWidth();
        int height = config.getResolution().getHeight();
        int density = config.getResolution().getDensity();

        // fall back to the density of the device
        if (density == 0) {
            density = Resolution.fromContext(context).getDensity();
        }

        try {
            // AUTO_MIRROR makes the virtual display mirror the default display into the recorder's
            // surface at the configured size and density; no callback or handler is given.
            display = projection
                    .createVirtualDisplay("RecVirtualDisplay", width, height,
                            density,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                            surface,
                            null, null);
        } catch (SecurityException ex) {
            // A SecurityException leaves display null, which start() handles as failure.
            Timber.e(ex, "" + ex.getMessage());

            Toast.makeText(context,
                    context.getString(R.string.toast_virtual_display_error),
                    Toast.LENGTH_LONG).show();
        }

        return display;
    }

    @Subscribe
    public void onMediaProjectionObtained(MediaProjectionEvent event) {
        // A null projection in the event is ignored and any earlier projection is kept.
        if (event.getProjection() != null) {
            projection = event.getProjection();
        }
    }

    /**
     * Stop and release the projection.
     */
    private void releaseProjection() {
        // Nulling after stop makes repeated calls do nothing and forces a new projection for the
        // next start.
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    private void deleteOutputFile() {
        // The result of delete is ignored, so a missing file is not an error here.
        new File(config.getOutputPath()).delete();
    }

    /**
     * Stop recording.
     */
    @Override
    public void stop() {
        // The projection is released even when nothing was recording, so stop() also discards a
        // granted but unused projection.
        releaseProjection();

        boolean fail = false;

        // Only an active recorder produces a RecordingResultEvent; its first flag is the opposite
        // of fail and its second is always false here.
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
                // for example when stopped right after start; the output is then unusable and is
                // deleted.
                recorder.stop();
            } catch (RuntimeException ex) {
                Timber.e(ex, "" + ex.getMessage());

                deleteOutputFile();
                fail = true;
            }

            // Reset and release run whether stop succeeded or not.
            recorder.reset();
            recorder.release();
            recorder = null;

            bus.post(new RecordingResultEvent(!fail, false));
        }

        if (display != null) {
            display.release();
            display = null;
        }

        // RecordingStoppedEvent is posted on every call, even when nothing was recording, carrying
        // whether stopping failed.
        bus.post(new RecordingStoppedEvent(fail));

        // Cleared so the next recording must bring its own config through start().
        config = null;
    }

    @Override
    public void start(RecordConfig config) {
        // Stored first because both create methods and deleteOutputFile read the field.
        this.config = config;

        recorder = createMediaRecorder();
        // createMediaRecorder has already toasted, deleted the file and released the projection;
        // only the stop event remains.
        if (recorder == null) {
            bus.post(new RecordingStoppedEvent(true));
            return;
        }

        display = createVirtualDisplay();
        if (display == null) {
            // The prepared recorder, its empty file and the projection are released too.
            recorder.reset();
            recorder.release();
            recorder = null;
            deleteOutputFile();
            releaseProjection();
            bus.post(new RecordingStoppedEvent(true));
            return;
        }

        try {
            // Recording begins only once the display feeds the surface; a start failure is only
            // toasted, leaving recorder and display for stop() to release.
            recorder.start();
        } catch (IllegalStateException ex) {
            Timber.e(ex, "" + ex.getMessage());

            Toast.makeText(context,
                    context.getString(R.string.toast_mediarecorder_start_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        // Errors are only logged; the recording is not stopped here.
        Timber.e("[MediaRecorder Error] What: %d, Extra: %d", what, extra);
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the max-duration notice is acted on, ending the recording through the normal stop
        // path; other info codes are ignored.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stop();
        }
    }

}
