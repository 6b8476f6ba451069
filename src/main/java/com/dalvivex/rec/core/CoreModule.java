/*
 * Chooses the screen-recording backend from the running API level: on 19 a ScreenrecordCapture
 * with a NativeRecorder, on 21 and 22 a MediaProjectionCapture with a FrameworkRecorder. Any other
 * level is logged as an error and falls back to the MediaProjection pair. Both methods switch on
 * the same value, so the capture and the recorder always come from the same pair.
 */
package com.dalvivex.rec.core;

import android.app.Application;
import android.os.Build;

import info.metadude.android.typedpreferences.StringPreference;

import timber.log.Timber;

/**
 * Provide screen recording dependencies.
 */
public class CoreModule {

    Capture provideCapture(Application app) {
        Capture capture;
        switch (Build.VERSION.SDK_INT) {
            case 19:
                capture = new ScreenrecordCapture(app);
                break;
            case 21:
            case 22:
                capture = new MediaProjectionCapture(app);
                break;
            default:
                // For example, API 23 logs "Unsupported API Level [23]" but still gets a
                // MediaProjectionCapture; API 20 does the same.
                final IllegalStateException ex = new IllegalStateException(String.format("Unsupported API Level [%d]", Build.VERSION.SDK_INT));
                Timber.e(ex, "" + ex.getMessage());

                capture = new MediaProjectionCapture(app);
        }

        return capture;
    }

    /**
     * prefOutputDir is only passed through; the Recorder constructor reads its value once, so a
     * later change to the preference does not reach an existing recorder.
     */
    Recorder provideRecorder(Application app, Capture capture,
                             StringPreference prefOutputDir) {
        Recorder recorder;
        switch (Build.VERSION.SDK_INT) {
            case 19:
                recorder = new NativeRecorder(app, capture, prefOutputDir);
                break;
            case 21:
            case 22:
                recorder = new FrameworkRecorder(app, capture, prefOutputDir);
                break;
            default:
                final IllegalStateException ex = new IllegalStateException(String.format("Unsupported API Level [%d]", Build.VERSION.SDK_INT));
                Timber.e(ex, "" + ex.getMessage());

                recorder = new FrameworkRecorder(app, capture, prefOutputDir);
        }

        return recorder;
    }

}
