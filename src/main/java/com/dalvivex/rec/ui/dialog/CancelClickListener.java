/*
 * Forwards the cancel tap to the host's onCancel with the DiscardDialog; the interface's default
 * turns that into onLaterClicked.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DiscardDialog dialog;

    CancelClickListener(DiscardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.listener.onCancel(dialog);
    }
}
