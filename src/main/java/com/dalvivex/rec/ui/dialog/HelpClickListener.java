/*
 * Forwards the help tap to the host's onHelp with the DiscardDialog; the interface's default turns
 * that into showRationaleDialog.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class HelpClickListener implements DialogInterface.OnClickListener {
    final DiscardDialog dialog;

    HelpClickListener(DiscardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.listener.onHelp(dialog);
    }
}
