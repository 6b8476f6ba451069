package com.dalvivex.rec.ui.prefs;

/**
 * Runs the delegate first, then sets injector from the provider. The asserts check for null only
 * when assertions are enabled.
 */
public final class SettingsActivityInjector implements a.a_2 {
  private final a.a_2 delegate;
  private final e.a.a_2 provider;

  public SettingsActivityInjector(a.a_2 delegate, e.a.a_2 provider) {
    assert delegate != null;
    this.delegate = delegate;
    assert provider != null;
    this.provider = provider;
  }

  public static a.a_2 create(a.a_2 delegate, e.a.a_2 provider) {
    return new SettingsActivityInjector(delegate, provider);
  }

  public void injectMembers(SettingsActivity instance) {
    // A null instance throws before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    delegate.a(instance);
    instance.injector = (c.a.a.a.c_2) provider.b();
  }

  @Override
  public void a(Object instance) {
    injectMembers((SettingsActivity) instance);
  }
}
