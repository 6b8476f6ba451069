/*
 * When the negative button is tapped, closes the AddPresetDialog's input first and then hands the
 * dialog to its listener's onLaterClicked.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class AddPresetNegativeListener implements DialogInterface.OnClickListener {
    final AddPresetDialog dialog;

    AddPresetNegativeListener(AddPresetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.closeInput();
        dialog.listener.onLaterClicked(dialog);
    }
}
