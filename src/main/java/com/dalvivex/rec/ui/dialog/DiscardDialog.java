/*
 * Builds the discard prompt with retry, cancel and help listeners, each of which reaches the host
 * through the listener field. onAttach fills that field by casting the host activity, so a host
 * that lacks DiscardDialogListener fails at attach, with a message naming it, rather than on a
 * later tap.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.a.ab;

import com.dalvivex.rec.R;

public class DiscardDialog extends DialogFragment {
    public static final String TAG = DiscardDialog.class.getName();

    DiscardDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (DiscardDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DiscardDialogListener");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ab builder = new ab(getActivity());
        builder.a(getString(R.string.root_dialog_title))
            .b(R.string.root_dialog_message)
            .a(R.string.retry, new RetryClickListener(this))
            .b(R.string.cancel, new CancelClickListener(this))
            .c(R.string.help, new HelpClickListener(this));

        return builder.b();
    }
}
