/*
 * Supplies InterstitialAdManager instances for dependency injection. Each manager is built from
 * the application and detector that the two providers return at the time of the call.
 */
package com.dalvivex.rec.ads;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each call to get() builds a new manager from the application and detector that the providers
 * return.
 */
public final class InterstitialAdManagerFactory implements Factory<InterstitialAdManager> {

  private final Provider<Application> contextProvider;
  private final Provider<AdBlockDetector> detectorProvider;

  public InterstitialAdManagerFactory(
      Provider<Application> contextProvider, Provider<AdBlockDetector> detectorProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider surfaces as an
    // exception on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert detectorProvider != null;
    this.detectorProvider = detectorProvider;
  }

  public static Factory<InterstitialAdManager> create(
      Provider<Application> contextProvider, Provider<AdBlockDetector> detectorProvider) {
    return new InterstitialAdManagerFactory(contextProvider, detectorProvider);
  }

  @Override
  public InterstitialAdManager get() {
    return newManager();
  }

  public InterstitialAdManager newManager() {
    return new InterstitialAdManager(contextProvider.get(), detectorProvider.get());
  }
}
