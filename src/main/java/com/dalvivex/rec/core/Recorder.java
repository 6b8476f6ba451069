package com.dalvivex.rec.core;

import android.app.Activity;
import android.content.Context;

import com.dalvivex.rec.data.model.RecordConfig;

import info.metadude.android.typedpreferences.StringPreference;

import java.io.File;

import timber.log.Timber;

/**
 * Base implementation of the recorder object.
 */
public abstract class Recorder {

    protected Context context;
    protected Capture capture;

    private String outputDir;

    /**
     * Standard constructor.
     *
     * @param context    application context
     * @param capture    the media capture object
     * @param prefOutput the output directory preference
     */
    protected Recorder(Context context, Capture capture,
                       StringPreference prefOutput) {
        this.context = context;
        this.capture = capture;

        // outputDir is captured once at construction; this instance never reads prefOutput again.
        outputDir = prefOutput.get();
    }

    /**
     * Stop recording.
     */
    public void stop() {
        capture.stop();
    }

    public abstract void requestPermission(Activity activity);

    /**
     * Start recording.
     *
     * @param config the recording configuration
     */
    public void start(RecordConfig config) {
        // The directory is created before config.prepare() and capture.start(). A failure to
        // create it is only logged, and start continues.
        createOutputDir(outputDir);
        config.prepare();

        capture.start(config);
    }

    /**
     * Create the output directory if it doesn't exist.
     */
    protected void createOutputDir(String outputDir) {
        // For example, outputDir "/sdcard/Movies" gives "/sdcard/Movies/Rec".
        File record_dir = new File(outputDir + File.separator + "Rec");

        Timber.d("" + record_dir.getPath());

        // mkdir, not mkdirs: the parent must already exist, otherwise creation fails and is only
        // logged.
        if (!record_dir.isDirectory() && !record_dir.mkdir()) {
            Timber.e("Failed to create output directory: %s",
                    record_dir.getAbsolutePath());
        }
    }

}
