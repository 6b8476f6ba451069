/*
 * Forwards the contact tap to AppUtils.sendFeedbackEmail, using the activity the AboutDialog is
 * attached to when the tap happens.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;

import com.dalvivex.rec.helper.AppUtils;

class ContactClickListener implements DialogInterface.OnClickListener {
    final AboutDialog dialog;

    ContactClickListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AppUtils.sendFeedbackEmail(dialog.getActivity());
    }
}
