// Stand-in for a duration picker's dialog (outside library, not served under this name): shows the picker, hands its view to the handler, and the checked h, m, s on OK.
package com.doomonafireball.betterpickers.hmspicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvivex.rec.R;

public class HmsPickerDialogFragment extends DialogFragment {
  g handler;
  int reference;
  int style;
  private HmsPicker picker;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = style != 0
        ? new AlertDialog.Builder(getActivity(), style) : new AlertDialog.Builder(getActivity());
    LinearLayout view = new LinearLayout(builder.getContext());
    view.setOrientation(LinearLayout.VERTICAL);
    HmsView text = new HmsView(builder.getContext());
    text.setId(R.id.hms_text);
    view.addView(text);
    picker = new HmsPicker(builder.getContext());
    picker.setId(R.id.hms_picker);
    view.addView(picker);
    if (handler != null) {
      handler.a(view);
    }
    picker.setTime(text.hours, text.minutes, text.seconds);
    return builder.setView(view)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (handler == null) {
      // Made again without its handler (e.g. after a configuration change): nothing to report to.
      dismiss();
      return;
    }
    // Set here so that an entry out of range keeps the dialog open.
    ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            int[] time = picker.getTime();
            if (time != null) {
              handler.a(reference, time[0], time[1], time[2]);
              dismiss();
            }
          }
        });
  }
}
