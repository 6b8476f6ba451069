/*
 * Dismisses the AboutDialog fragment when its okay button is tapped, with no other effect.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AboutDialog dialog;

    DismissClickListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
