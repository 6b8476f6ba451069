/*
 * Fills the activity's adManager field after the delegate injects its own members. Each injection
 * asks the provider for the manager.
 */
package com.dalvivex.rec.ads;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InterstitialAdInjector implements MembersInjector<InterstitialAdActivity> {

  private final MembersInjector<InterstitialAdActivity> delegate;

  private final Provider<InterstitialAdManager> managerProvider;

  public InterstitialAdInjector(
      MembersInjector<InterstitialAdActivity> delegate, Provider<InterstitialAdManager> managerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null delegate or provider
    // shows up only when injectMembers uses it.
    assert delegate != null;
    this.delegate = delegate;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<InterstitialAdActivity> create(
      MembersInjector<InterstitialAdActivity> delegate, Provider<InterstitialAdManager> managerProvider) {
    return new InterstitialAdInjector(delegate, managerProvider);
  }

  @Override
  public void injectMembers(InterstitialAdActivity instance) {

    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The delegate runs first so its injections are in place before adManager is set.
    delegate.injectMembers(instance);
    instance.adManager = managerProvider.get();
  }
}
