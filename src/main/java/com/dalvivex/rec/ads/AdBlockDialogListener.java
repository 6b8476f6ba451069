package com.dalvivex.rec.ads;

import android.app.DialogFragment;

/**
 * Implemented by the activity that hosts AdBlockWarningDialog, ProPromptDialog or AddPresetDialog.
 */
public interface AdBlockDialogListener {

  void onNowClicked(DialogFragment dialog);

  /**
   * Activity to close.
   */
  void onLaterClicked(DialogFragment dialog);
}
