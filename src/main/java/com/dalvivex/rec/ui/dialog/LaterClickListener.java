package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

/**
 * Passes the later button to the host's AdBlockDialogListener, together with the prompt dialog.
 */
class LaterClickListener implements DialogInterface.OnClickListener {
    final ProPromptDialog dialog;

    LaterClickListener(ProPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.listener.onLaterClicked(dialog);
    }
}
