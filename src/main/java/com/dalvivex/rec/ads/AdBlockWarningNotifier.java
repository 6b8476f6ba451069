package com.dalvivex.rec.ads;

import timber.log.Timber;

/**
 * This callback gets passed to the ad blocking detector as a deferred action.
 */
class AdBlockWarningNotifier implements AdBlockCallback {

  final InterstitialAdManager manager;

  AdBlockWarningNotifier(InterstitialAdManager manager) {

    this.manager = manager;
  }

  @Override
  public void onResult(boolean detected, AdBlockResult result) {
    // Nothing happens when no blocking is found. The result fields are read only here, since they
    // are set only on detection.
    if (detected) {
      Timber.w(
          "Ad blocking detected: " + result.method.toString() + ", " + result.location + ", " + result.detail);
      AdBlockWarningActivity.launch(manager.context);
    }
  }
}
