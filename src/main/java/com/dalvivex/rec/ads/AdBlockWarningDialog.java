/*
 * Shows the ad-block warning as a two-button alert and forwards each button press to the hosting
 * activity through AdBlockDialogListener.
 */
package com.dalvivex.rec.ads;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.a.ab;

import com.dalvivex.rec.R;

public class AdBlockWarningDialog extends DialogFragment {

  public static String TAG = AdBlockWarningDialog.class.getName();
  AdBlockDialogListener listener;

  @Override
  public void onAttach(Activity activity) {

    super.onAttach(activity);
    try {
      // The click listeners reach the activity through this field. An activity that does not
      // implement the interface fails here with a message naming it.
      listener = (AdBlockDialogListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement AdBlockDialogListener");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    ab builder = new ab(getActivity());

    builder
        .a(getString(R.string.adblock_title))
        .b(getString(R.string.adblock_message))
        .a(R.string.now, new NowClickListener(this))
        .b(R.string.later, new LaterClickListener(this));

    return builder.b();
  }
}
