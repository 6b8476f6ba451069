/*
 * Shows the upgrade prompt and reports the user's choice to the host activity. onAttach requires
 * the activity to implement ProDialogListener and keeps it as the listener. Both buttons in the
 * QustomDialogBuilder dialog call that listener with this fragment, so the host decides what
 * happens next and can tell which dialog answered.
 */
package com.dalvivex.rec.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.dalvivex.rec.R;
import com.dalvivex.rec.util.QustomDialogBuilder;

public class ProDialog extends DialogFragment {
    public interface ProDialogListener {
        public void onUpgradeConfirmed(DialogFragment dialog);
        public void onUpgradeDeclined(DialogFragment dialog);
    }

    public static String className = ProDialog.class.getName();

    ProDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting at attach time makes a host without the interface fail as soon as the
            // fragment is added, not on the first button press; the rethrow adds the activity to
            // the message.
            listener = (ProDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ProDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        QustomDialogBuilder builder = new QustomDialogBuilder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo));
        // Title example: app name, a space, then the pro string.
        builder.setTitleText(getString(R.string.app_name) + " " + getString(R.string.pro))
                .setTitleColor("#CF3F30")
                .setIconResource(R.drawable.ic_action_google_play)
                .setDividerColor("#CF3F30")
                .setMessageResId(R.string.pro_message)
                .setPositiveButton(R.string.now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the fragment, not the DialogInterface, so the listener can
                        // dismiss it or compare it by identity.
                        listener.onUpgradeConfirmed(ProDialog.this);
                    }
                })
                .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onUpgradeDeclined(ProDialog.this);
                    }
                });

        return builder.create();
    }
}
