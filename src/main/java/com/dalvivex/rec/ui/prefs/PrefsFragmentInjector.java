/*
 * The Provider is raw, so each injection casts its value to StringPreference, and a provider of
 * another type fails there. Every injectMembers call asks the provider again.
 */
package com.dalvivex.rec.ui.prefs;

import info.metadude.android.typedpreferences.StringPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets PrefsFragment's outputUriPref, the picked storage directory preference, from the provider.
 */
public final class PrefsFragmentInjector implements MembersInjector<PrefsFragment> {
  private final Provider provider;

  public PrefsFragmentInjector(Provider provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(PrefsFragment instance) {
    instance.outputUriPref = (StringPreference) provider.get();
  }
}
