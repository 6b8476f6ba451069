/*
 * Logs the interstitial's lifecycle events and finishes the hosting activity when the ad is closed
 * or fails to load. In both cases the activity does not outlive the ad.
 */
package com.dalvivex.rec.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import timber.log.Timber;

class InterstitialAdListener extends AdListener {

  final InterstitialAdActivity activity;

  InterstitialAdListener(InterstitialAdActivity activity) {

    this.activity = activity;
  }

  @Override
  public void onAdClosed() {

    Timber.d("AdMob Interstitial closed");
    activity.closeActivity();
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {

    // Print request error information
    String msg = "AdMob Request Error [" + errorCode + "]";
    // Codes other than these four keep only the bracketed number. For example, code 7 logs "AdMob
    // Request Error [7]".
    switch (errorCode) {

      case AdRequest.ERROR_CODE_INTERNAL_ERROR:
        msg += ": Something happened internally; for instance, an invalid response was received from the ad server.";
        break;
      case AdRequest.ERROR_CODE_INVALID_REQUEST:
        msg += ": The ad request was invalid; for instance, the ad unit ID was incorrect.";
        break;
      case AdRequest.ERROR_CODE_NETWORK_ERROR:
        msg += ": The ad request was unsuccessful due to network connectivity.";
        break;
      case AdRequest.ERROR_CODE_NO_FILL:
        msg += ": The ad request was successful, but no ad was returned due to lack of ad inventory.";
        break;
    }
    Timber.w(msg);
    // A load failure finishes the activity just as a close does.
    activity.closeActivity();
  }

  @Override
  public void onAdLeftApplication() {

    // The activity stays open after this and finishes only when the ad is later closed.
    Timber.d("AdMob Interstitial clicked");
  }

  @Override
  public void onAdLoaded() {

    Timber.d("AdMob Interstitial loaded");
  }

  @Override
  public void onAdOpened() {

    Timber.d("AdMob Interstitial displayed");
  }
}
