/*
 * Forwards a tap on the Now button to the hosting activity through the dialog's listener.
 */
package com.dalvivex.rec.ads;

import android.content.DialogInterface;

class NowClickListener implements DialogInterface.OnClickListener {
  final AdBlockWarningDialog dialog;

  NowClickListener(AdBlockWarningDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface clickedDialog, int which) {
    dialog.listener.onNowClicked(dialog);
  }

}
