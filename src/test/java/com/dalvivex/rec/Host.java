/*
 * Test helpers that stand in for the system under Robolectric. launch drives RecActivity through
 * setup, then runStartedIntentServices empties the queue of services the app asked to start,
 * running each IntentService through create, handleIntent and destroy. Both end with idle, which
 * runs the paused main looper's due tasks, so callbacks posted by that work arrive before the test
 * checks anything.
 */
package com.dalvivex.rec;

import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import com.dalvivex.rec.ui.RecActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that a phone does by itself: running the services the app starts and the main
 * looper's pending work.
 */
public final class Host {

    private Host() {
    }

    /** Runs each IntentService the app has started, as the system would; others stay queued. */
    @SuppressWarnings("unchecked")
    public static void runStartedIntentServices() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Each call removes the next intent from the shadow's queue, so the loop also picks up
        // services started by the ones it runs and ends only when the queue is empty.
        while ((intent = app.getNextStartedService()) != null) {
            // The intent needs an explicit component, because its class name decides how the
            // intent is run.
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent)
                        .create().handleIntent().destroy();
            }
        }
        // Results that the services post to the main thread are delivered here.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the launcher activity and lets the presets sync run. */
    public static RecActivity launch() throws Exception {
        // Background work (the preset list's loader) runs at once, so an idle main loop sees it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup carries the activity through create, start, post-create, resume and visible, so
        // its views are laid out and its startup work has been issued.
        RecActivity activity = Robolectric.buildActivity(RecActivity.class).setup().get();
        // Runs the services the activity started during setup before the caller sees the activity.
        runStartedIntentServices();
        return activity;
    }
}
