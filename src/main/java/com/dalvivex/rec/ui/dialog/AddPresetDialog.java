/*
 * Builds the dialog from the dialog_add_preset layout. The button listeners and the show listener
 * each get this fragment. okButton is not assigned in this class, and afterTextChanged leaves the
 * button alone until it is. The host activity must implement AdBlockDialogListener, which is
 * checked when the fragment attaches.
 */
package com.dalvivex.rec.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.a.aa;
import android.support.v7.a.ab;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.dalvivex.rec.R;
import com.dalvivex.rec.ads.AdBlockDialogListener;

/**
 * Asks for a preset name. OK goes to the host's onNowClicked, cancel to onLaterClicked; OK is
 * enabled only while a name is typed.
 */
public class AddPresetDialog extends DialogFragment implements TextWatcher {
    public static String TAG = AddPresetDialog.class.getName();

    AdBlockDialogListener listener;

    Button okButton;

    EditText presetEditText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that lacks the interface fails here, when the fragment attaches, with a
            // message naming the host, and not at the first button click.
            listener = (AdBlockDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AdBlockDialogListener");
        }
    }

    /**
     * Hides the soft keyboard opened for the name field.
     */
    void closeInput() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // presetEditText is set only in onCreateDialog, so this may be called only after the
        // dialog has been built.
        imm.hideSoftInputFromWindow(presetEditText.getWindowToken(), 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with no parent because the dialog supplies its own container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_preset, null);
        presetEditText = (EditText) view.findViewById(R.id.preset_edittext);
        // The fragment is its own TextWatcher, so afterTextChanged sees every edit to the name.
        presetEditText.addTextChangedListener(this);

        aa dialog = new ab(getActivity())
            .a(getString(R.string.action_add))
            .a(view)
            .a(R.string.okay, new AddPresetPositiveListener(this))
            .b(R.string.cancel, new AddPresetNegativeListener(this))
            .b();
        // The show listener gets both this fragment and the built dialog.
        dialog.setOnShowListener(new AddPresetShowListener(this, dialog));
        return dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (okButton != null) {
            // isEmpty is true only for null or zero length, so a name of only spaces still enables
            // OK.
            okButton.setEnabled(!TextUtils.isEmpty(s));
        }
    }
}
