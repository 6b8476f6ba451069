package com.dalvivex.rec.ads;

/**
 * Sets adManager after the delegate has injected its own members.
 */
public final class InterstitialAdInjector implements a.a_2<InterstitialAdActivity> {

  private final a.a_2<InterstitialAdActivity> delegate;

  private final e.a.a_2<InterstitialAdManager> managerProvider;

  public InterstitialAdInjector(
      a.a_2<InterstitialAdActivity> delegate, e.a.a_2<InterstitialAdManager> managerProvider) {
    assert delegate != null;
    this.delegate = delegate;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static a.a_2<InterstitialAdActivity> create(
      a.a_2<InterstitialAdActivity> delegate, e.a.a_2<InterstitialAdManager> managerProvider) {
    return new InterstitialAdInjector(delegate, managerProvider);
  }

  @Override
  public void a(InterstitialAdActivity instance) {

    // A null instance is rejected before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    delegate.a(instance);
    // Each injection asks the provider for a manager, so whether it is shared depends on that
    // provider.
    instance.adManager = managerProvider.b();
  }
}
