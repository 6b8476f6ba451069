/*
 * On each show, puts the view aa.a returns for BUTTON_POSITIVE into AddPresetDialog.okButton and
 * disables it, so every showing starts with that button off.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;
import android.support.v7.a.aa;

class AddPresetShowListener implements DialogInterface.OnShowListener {
    final AddPresetDialog dialog;
    final aa alertDialog;

    AddPresetShowListener(AddPresetDialog dialog, aa alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.okButton = alertDialog.a(DialogInterface.BUTTON_POSITIVE);
        dialog.okButton.setEnabled(false);
    }
}
