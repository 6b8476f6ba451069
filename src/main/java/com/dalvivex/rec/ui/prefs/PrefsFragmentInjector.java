package com.dalvivex.rec.ui.prefs;

/**
 * Sets PrefsFragment's injector, the picked storage directory preference, from the provider.
 */
public final class PrefsFragmentInjector implements a.a_2<PrefsFragment> {
  private final e.a.a_2 provider;

  public PrefsFragmentInjector(e.a.a_2 provider) {
    this.provider = provider;
  }

  @Override
  public void a(PrefsFragment instance) {
    instance.injector = (c.a.a.a.c_2) provider.b();
  }
}
