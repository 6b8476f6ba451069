package com.dalvivex.rec.ui.dialog;

import android.app.DialogFragment;

/**
 * Any activity that hosts DiscardDialog must implement this. Each call receives the dialog whose
 * button was tapped.
 */
public interface DiscardDialogListener {
    void onRetry(DialogFragment dialog);
    void onCancel(DialogFragment dialog);
    void onHelp(DialogFragment dialog);
}
