package com.dalvivex.rec.ui.dialog;

import android.app.DialogFragment;

import com.dalvivex.rec.ads.AdBlockDialogListener;

/**
 * Any activity that hosts DiscardDialog must implement this. Each call receives the dialog whose
 * button was tapped: retry goes to onNowClicked, cancel to onLaterClicked, help to
 * showRationaleDialog.
 */
public interface DiscardDialogListener extends AdBlockDialogListener, DialogCallback {
    default void onRetry(DialogFragment dialog) { onNowClicked(dialog); }
    default void onCancel(DialogFragment dialog) { onLaterClicked(dialog); }
    default void onHelp(DialogFragment dialog) { showRationaleDialog(dialog); }
}
