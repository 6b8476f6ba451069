/*
 * Every subclass learns the pro state through onPremiumChecked. This runs after the subclass's own
 * onCreate, because onPostCreate follows onCreate and onStart. RecApp is updated first, so isPro()
 * already holds the fresh answer there.
 */
package com.dalvivex.rec.billing;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.vending.billing.util.BillingService;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.ads.AdBlockDialogListener;
import com.dalvivex.rec.ui.dialog.IabErrorDialog;

/**
 * Base of the activities that offer the pro upgrade. Once the activity and its fragments are
 * created it asks the billing service whether the upgrade is owned, tells RecApp, and calls
 * onPremiumChecked. The pro dialog's "now" starts the purchase and "later" dismisses it.
 */
public abstract class BillingActivity extends AppCompatActivity implements AdBlockDialogListener {

  public abstract void onPremiumChecked();

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs on every creation, including after a configuration change, so each new instance checks
    // ownership again.
    RecApp.from(this).setPro(BillingService.isUpgradeOwned());
    onPremiumChecked();
  }

  @Override
  public void onNowClicked(DialogFragment dialog) {
    // A refused or failed purchase is shown to the user.
    if (!BillingService.purchaseUpgrade(this)) {
      new IabErrorDialog().show(getFragmentManager(), IabErrorDialog.TAG);
    }
  }

  @Override
  public void onLaterClicked(DialogFragment dialog) {
    dialog.dismiss();
  }
}
