/*
 * Builds a notice titled with the app name, a space and the pro label. It shows iab_error_message
 * and has an okay label that carries no listener.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.a.ab;

import com.dalvivex.rec.R;

public class IabErrorDialog extends DialogFragment {
    public static String TAG = IabErrorDialog.class.getName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ab builder = new ab(getActivity());
        builder.a(getString(R.string.app_name) + " " + getString(R.string.pro))
            .b(R.string.iab_error_message)
            .a(R.string.okay, null);

        return builder.b();
    }
}
