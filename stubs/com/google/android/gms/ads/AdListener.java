package com.google.android.gms.ads;

/**
 * Plain stand-in for the ad service's listener: callbacks that do nothing unless overridden.
 */
public abstract class AdListener {

  public void onAdClosed() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdLeftApplication() {
  }

  public void onAdLoaded() {
  }

  public void onAdOpened() {
  }
}
