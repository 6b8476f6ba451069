/*
 * Forwards the retry tap to the host's onRetry with the DiscardDialog; the interface's default
 * turns that into onNowClicked.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final DiscardDialog dialog;

    RetryClickListener(DiscardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.listener.onRetry(dialog);
    }
}
