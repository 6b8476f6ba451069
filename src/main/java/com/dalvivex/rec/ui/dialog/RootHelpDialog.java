/*
 * Builds a help dialog from the root_help title and content strings, with a listener-free okay
 * label.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.a.ab;

import com.dalvivex.rec.R;

public class RootHelpDialog extends DialogFragment {
    public static String TAG = RootHelpDialog.class.getName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ab(getActivity())
            .a(getString(R.string.root_help))
            .b(getString(R.string.root_help_content))
            .a(R.string.okay, null)
            .b();
    }
}
