/*
 * Builds the error dialog from the enoent title and message. It hands ab the okay label with no
 * listener, the settings label with SettingsClickListener and one more label with its own
 * listener; ab's b() yields the Dialog.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.a.ab;

import com.dalvivex.rec.R;

public class EnoentDialog extends DialogFragment {
    public static String TAG = EnoentDialog.class.getName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ab builder = new ab(getActivity());
        builder.a(getString(R.string.enoent_title))
            .b(R.string.enoent_message)
            .a(R.string.okay, null)
            .a(getString(R.string.action_settings), new SettingsClickListener(this))
            .b(getString(R.string.supersu), new SuperSuClickListener(this));

        return builder.b();
    }
}
