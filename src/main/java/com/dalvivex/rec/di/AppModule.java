package com.dalvivex.rec.di;

import android.app.Application;
import android.os.Build;

import com.dalvivex.rec.data.log.LogSink;
import com.dalvivex.rec.data.log.ToastTree;
import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.IntPreference;
import timber.log.Timber;

public class AppModule {

    /**
     * KITKAT uses ShellRecorder; LOLLIPOP, LOLLIPOP_MR1 and M use ProjectionRecorder.
     */
    Recorder provideRecorder(Application app, Bus bus, LogSink sink) {
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.KITKAT:
                return new ShellRecorder(app, bus, sink);
            // Other levels get an IllegalStateException that is passed to Timber.e but never
            // thrown, then fall through to the next cases. Keep this branch above them or the
            // fall-through is lost.
            default: {
                IllegalStateException ex = new IllegalStateException(String.format("Unsupported API Level [%d]",
                        Build.VERSION.SDK_INT));
                Timber.e(ex, "" + ex.getMessage());
            }
            // Unsupported levels fall through to the MediaProjection recorder
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
            case Build.VERSION_CODES.M:
                return new ProjectionRecorder(app, bus);
        }
    }

    /**
     * Uses the same level split as provideRecorder, so RootController is paired with the KITKAT
     * recorder and MediaProjectionController with ProjectionRecorder.
     */
    RecordController provideController(Application app, Recorder recorder, String outputName,
                                       IntPreference versionStore, Bus bus) {
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.KITKAT:
                return new RootController(app, recorder, outputName, versionStore, bus);
            // Falls through the same way as in provideRecorder; moving it below the LOLLIPOP cases
            // would remove that fall-through.
            default: {
                IllegalStateException ex = new IllegalStateException(String.format("Unsupported API Level [%d]",
                        Build.VERSION.SDK_INT));
                Timber.e(ex, "" + ex.getMessage());
            }
            // Unsupported levels fall through to the MediaProjection controller
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
            case Build.VERSION_CODES.M:
                return new MediaProjectionController(app, recorder, outputName, bus);
        }
    }

    LogSink provideLogSink(Application app, String logLevel) {
        return new ToastTree(app, logLevel);
    }

}
