/*
 * Shows a dialog titled by root_dialog_title and reports the chosen button to the host activity,
 * which must implement RootDialogListener. The retry button calls onUpgradeConfirmed and the okay
 * button calls onUpgradeDeclined, each with this fragment. onAttach makes the cast, so a host
 * without the interface fails as soon as the fragment is attached. Icon resource 0 makes the
 * builder hide its icon view.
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

public class RootDialogFragment extends DialogFragment {
    public interface RootDialogListener {
        public void onUpgradeConfirmed(DialogFragment dialog);
        public void onUpgradeDeclined(DialogFragment dialog);
    }

    public static final String className = RootDialogFragment.class.getName();

    RootDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The failed cast is caught and thrown again as a new ClassCastException whose message
            // names the activity.
            listener = (RootDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DiscardDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        QustomDialogBuilder builder = new QustomDialogBuilder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo));
        builder.setTitleText(getString(R.string.root_dialog_title))
                .setTitleColor("#CF3F30")
                .setIconResource(0)
                .setDividerColor("#CF3F30")
                .setMessageResId(R.string.root_dialog_message)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The retry button goes to onUpgradeConfirmed, so the host treats retry as
                        // that callback.
                        listener.onUpgradeConfirmed(RootDialogFragment.this);
                    }
                })
                .setNegativeButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The okay button goes to onUpgradeDeclined with the fragment, so the host
                        // can dismiss it or tell which dialog answered.
                        listener.onUpgradeDeclined(RootDialogFragment.this);
                    }
                });

        return builder.create();
    }

}
