/*
 * Shows an already loaded interstitial ad over this activity and finishes when the ad closes,
 * fails or is not ready. The manager is injected in onCreate, and the ad gets this activity's
 * listener. onDestroy releases the manager's ad, so a later loadAd starts from a new object.
 */
package com.dalvivex.rec.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.dalvivex.rec.helper.di.ComponentInjector;
import timber.log.Timber;

public class InterstitialAdActivity extends Activity {

  InterstitialAdManager adManager;
  private AdListener adListener = new InterstitialAdListener(this);

  final void closeActivity() {
    finish();
  }

  public static void launch(Context context) {

    Intent intent = new Intent(context, InterstitialAdActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // Injection must come before the next line, which reads adManager.
    ComponentInjector.with(this).inject(this);

    InterstitialAd interstitialAd = adManager.getInterstitialAd();

    if (interstitialAd != null && interstitialAd.isLoaded()) {

      // Bind ad listener to self
      interstitialAd.setAdListener(adListener);
      interstitialAd.show();

      Timber.d("InterstitialAdActivity created");
    } else {

      // Finishing here still runs onDestroy, which clears the manager's ad.
      closeActivity();
    }
  }

  @Override
  protected void onDestroy() {

    Timber.d("InterstitialAdActivity destroyed");
    adManager.destroyAd();
    super.onDestroy();
  }
}
