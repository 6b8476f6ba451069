/*
 * Injects SettingsActivity's fields, calling provider.get on each injectMembers call and casting
 * the result to StringPreference.
 */
package com.dalvivex.rec.ui.prefs;

import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Runs the delegate first, then sets outputUriPref from the provider. The asserts check for null only
 * when assertions are enabled.
 */
public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {
  private final MembersInjector delegate;
  private final Provider provider;

  public SettingsActivityInjector(MembersInjector delegate, Provider provider) {
    assert delegate != null;
    this.delegate = delegate;
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector create(MembersInjector delegate, Provider provider) {
    return new SettingsActivityInjector(delegate, provider);
  }

  /**
   * A null instance is rejected before the delegate runs, so nothing is partly injected. A
   * provider value that is not a StringPreference throws ClassCastException after the delegate has
   * already run.
   */
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    delegate.injectMembers(instance);
    instance.outputUriPref = (StringPreference) provider.get();
  }
}
