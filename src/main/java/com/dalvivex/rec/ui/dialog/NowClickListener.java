package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

/**
 * Passes the now button to the host's AdBlockDialogListener, together with the prompt dialog.
 */
class NowClickListener implements DialogInterface.OnClickListener {
    final ProPromptDialog dialog;

    NowClickListener(ProPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.listener.onNowClicked(dialog);
    }
}
