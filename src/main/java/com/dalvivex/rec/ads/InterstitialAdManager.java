/*
 * Owns the single interstitial ad. loadAd creates and requests it, showAd opens
 * InterstitialAdActivity once it is loaded, and destroyAd drops it after that activity ends. When
 * showAd finds no loaded ad, it runs the ad-block detector instead. getInterstitialAd returns null
 * until loadAd has run.
 */
package com.dalvivex.rec.ads;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalvivex.rec.R;
import timber.log.Timber;

public class InterstitialAdManager {

  final Context context;
  private final AdBlockDetector detector;
  private InterstitialAd interstitialAd;

  public InterstitialAdManager(Application context, AdBlockDetector detector) {
    this.context = context;
    this.detector = detector;
  }

  private void requestAd() {
    // Add test devices
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("YOUR_TEST_DEVICE_ID_1")
        .addTestDevice("YOUR_TEST_DEVICE_ID_2")
        .build();
    interstitialAd.loadAd(adRequest);
  }

  public InterstitialAd getInterstitialAd() {
    return interstitialAd;
  }

  public void loadAd() {

    interstitialAd = new InterstitialAd(context);
    interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_ad_unit));
    requestAd();

    Timber.d("InterstitialAd requested");
  }

  public void destroyAd() {

    // Unbind listener
    if (interstitialAd != null) {
      // The listener refers to InterstitialAdActivity, so clearing it stops the ad from holding
      // that activity.
      interstitialAd.setAdListener(null);
      interstitialAd = null;
      Timber.d("InterstitialAd destroyed");
    } else {
      Timber.d("InterstitialAd null");
    }
  }

  public void showAd() {

    if (interstitialAd != null && interstitialAd.isLoaded()) {

      InterstitialAdActivity.launch(context);
    } else {
      Timber.w("Ad null or not loaded");
      // A missing or unloaded ad is treated as a possible sign of ad blocking. The check runs in
      // the background, and the notifier opens the warning screen only if something is found.
      detector.detect(new AdBlockWarningNotifier(this));
    }
  }
}
