package com.dalvivex.rec.ads;

import android.app.DialogFragment;

/**
 * Implemented by the activity that hosts AdBlockWarningDialog.
 */
public interface AdBlockDialogListener {

  void onNowClicked(DialogFragment dialog);

  /**
   * Activity to close.
   */
  void onLaterClicked(DialogFragment dialog);
}
