/*
 * The host receives the dialog fragment that asked, so it knows which dialog the rationale
 * replaces.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.DialogFragment;

/**
 * Implemented by the host of DiscardDialog: its help button asks the host to show the rationale in
 * the dialog's place.
 */
public interface DialogCallback {
    void showRationaleDialog(DialogFragment dialog);
}
