/*
 * Shows one long toast with the given text, using the context of the ToastTree that created it.
 * ToastTree posts it to the main looper.
 */
package com.dalvivex.rec.data.log;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final ToastTree owner;
    final String text;

    ToastRunnable(ToastTree owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(owner.context, text, Toast.LENGTH_LONG).show();
    }
}
