// Plain stand-in for the ad service's interstitial: no ad service is reached, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
  }

  /**
   * The listener is dropped, so no callback ever fires.
   */
  public void setAdListener(AdListener adListener) {
  }

  /**
   * Sends no request; the ad stays unloaded.
   */
  public void loadAd(AdRequest request) {
  }

  public boolean isLoaded() {
    return false;
  }

  /**
   * With no loaded ad there is nothing to show.
   */
  public void show() {
  }
}
