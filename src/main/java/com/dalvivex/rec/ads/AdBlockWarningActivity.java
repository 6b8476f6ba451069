/*
 * Hosts the ad-block warning dialog in its own activity, built on BillingActivity. Both dialog
 * buttons are first passed to BillingActivity's handling, and Later then also closes this
 * activity.
 */
package com.dalvivex.rec.ads;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvivex.rec.billing.BillingActivity;
import timber.log.Timber;

public class AdBlockWarningActivity
    extends BillingActivity
    implements AdBlockDialogListener {

  public static void launch(Context context) {

    Intent intent = new Intent(context, AdBlockWarningActivity.class);
    // Needed because callers such as AdBlockWarningNotifier pass the application context, which is
    // not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // A recreated activity gets its dialog back from the fragment manager.
    if (savedInstanceState != null) {
      return;
    }

    AdBlockWarningDialog adBlockWarningDialog = new AdBlockWarningDialog();
    // Not cancelable, so back or a tap outside cannot dismiss it, and the user must choose Now or
    // Later.
    adBlockWarningDialog.setCancelable(false);
    adBlockWarningDialog.show(getFragmentManager(), AdBlockWarningDialog.TAG);
  }

  @Override
  protected void onDestroy() {
    Timber.d("AdBlockWarningActivity destroyed");
    super.onDestroy();
  }

  @Override
  public void onNowClicked(DialogFragment dialog) {

    super.onNowClicked(dialog);
  }

  @Override
  public void onLaterClicked(DialogFragment dialog) {

    super.onLaterClicked(dialog);
    finish();
  }

  @Override
  public void onPremiumChecked() {
  }
}
