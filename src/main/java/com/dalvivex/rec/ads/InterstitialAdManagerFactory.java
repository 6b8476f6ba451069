package com.dalvivex.rec.ads;

import android.app.Application;

/**
 * Each call to b() builds a new manager from the application and detector that the providers
 * return.
 */
public final class InterstitialAdManagerFactory implements a.a.a_2<InterstitialAdManager> {

  private final e.a.a_2<Application> contextProvider;
  private final e.a.a_2<AdBlockDetector> detectorProvider;

  public InterstitialAdManagerFactory(
      e.a.a_2<Application> contextProvider, e.a.a_2<AdBlockDetector> detectorProvider) {
    // Assertions run only when enabled. Otherwise a null provider fails later, in newManager.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert detectorProvider != null;
    this.detectorProvider = detectorProvider;
  }

  public static a.a.a_2<InterstitialAdManager> create(
      e.a.a_2<Application> contextProvider, e.a.a_2<AdBlockDetector> detectorProvider) {
    return new InterstitialAdManagerFactory(contextProvider, detectorProvider);
  }

  @Override
  public InterstitialAdManager b() {
    return newManager();
  }

  public InterstitialAdManager newManager() {
    return new InterstitialAdManager(contextProvider.b(), detectorProvider.b());
  }
}
