/*
 * Holds one message and its ProjectionRecorder until run, so the toast is built on the main thread
 * and not on the posting thread; only the owner's context is read.
 */
package com.dalvivex.rec.di;

import android.widget.Toast;

/**
 * Shows a long toast with the recorder's context; posted to the main looper by postToast.
 */
class ToastMessage implements Runnable {

    final ProjectionRecorder owner;
    final String message;

    ToastMessage(ProjectionRecorder owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(owner.context, message, Toast.LENGTH_LONG).show();
    }
}
