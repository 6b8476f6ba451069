/*
 * Base class of the recording controllers. It holds the context, recorder and output name. start
 * creates the Rec directory, validates the config and then hands it to the recorder, while stop
 * only forwards. Subclasses supply requestPermission.
 */
package com.dalvivex.rec.di;

import android.app.Activity;
import android.content.Context;

import com.dalvivex.rec.data.model.RecordConfig;
import timber.log.Timber;

import java.io.File;

public abstract class RecordController {

    protected Context context;
    protected Recorder recorder;
    private String outputName;

    protected RecordController(Context context, Recorder recorder, String outputName) {
        this.context = context;
        this.recorder = recorder;
        this.outputName = outputName;
    }

    public void stop() {
        recorder.stop();
    }

    public abstract void requestPermission(Activity activity);

    public void start(RecordConfig config) {
        // The directory is created before validate, so it is attempted even for a config that then
        // fails validation.
        createOutputDir(outputName);
        config.validate();
        recorder.start(config);
    }

    protected void createOutputDir(String output) {
        // For example, an outputName of /sdcard/Movies gives /sdcard/Movies/Rec.
        File file = new File(output + File.separator + "Rec");
        Timber.d("" + file.getPath());
        // An existing directory skips mkdirs. A failure is only logged, and start still goes on to
        // the recorder.
        if (!file.isDirectory() && !file.mkdirs()) {
            Timber.e("Failed to create output directory: %s", file.getAbsolutePath());
        }
    }
}
