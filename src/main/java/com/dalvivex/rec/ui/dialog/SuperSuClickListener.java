/*
 * Starts an ACTION_VIEW intent for a market link from the dialog's host activity. The which
 * argument is ignored, so any button wired to this does the same thing.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles the enoent dialog's SuperSU button by opening SuperSU's store page.
 */
class SuperSuClickListener implements DialogInterface.OnClickListener {
    final EnoentDialog dialog;

    SuperSuClickListener(EnoentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=eu.chainfire.supersu")));
    }
}
