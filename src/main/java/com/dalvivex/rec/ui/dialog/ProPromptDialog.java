package com.dalvivex.rec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.a.ab;

import com.dalvivex.rec.R;
import com.dalvivex.rec.ads.AdBlockDialogListener;

/**
 * Offers the pro upgrade now or later. The choice goes to the host activity, which must implement
 * AdBlockDialogListener.
 */
public class ProPromptDialog extends DialogFragment {
    public static String TAG = ProPromptDialog.class.getName();

    AdBlockDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement AdBlockDialogListener fails at attach with a message naming
        // the activity, not later when a button is tapped.
        try {
            listener = (AdBlockDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AdBlockDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ab builder = new ab(getActivity());
        builder.a(getString(R.string.app_name) + " " + getString(R.string.pro))
            .b(R.string.pro_message)
            .a(R.string.now, new NowClickListener(this))
            .b(R.string.later, new LaterClickListener(this));

        return builder.b();
    }
}
