/*
 * Forwards a tap on the Later button to the dialog's listener, which is the hosting activity.
 */
package com.dalvivex.rec.ads;

import android.content.DialogInterface;

class LaterClickListener implements DialogInterface.OnClickListener {
  final AdBlockWarningDialog dialog;

  LaterClickListener(AdBlockWarningDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface clickedDialog, int which) {
    dialog.listener.onLaterClicked(dialog);
  }

}
