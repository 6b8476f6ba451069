/*
 * When the positive button is tapped, closes the AddPresetDialog's input first and then hands the
 * dialog to its listener's onNowClicked.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class AddPresetPositiveListener implements DialogInterface.OnClickListener {
    final AddPresetDialog dialog;

    AddPresetPositiveListener(AddPresetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.closeInput();
        dialog.listener.onNowClicked(dialog);
    }
}
