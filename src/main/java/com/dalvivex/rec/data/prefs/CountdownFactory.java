/*
 * Dagger factory for the countdown StringPreference. Each get() passes SharedPreferences and the
 * Application from its providers to PrefsModule.provideCountdown, which returns a new wrapper per
 * call. A null result is rejected with a NullPointerException.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import info.metadude.android.typedpreferences.StringPreference;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CountdownFactory implements Factory {

  private final PrefsModule module;
  private final Provider prefsProvider;
  private final Provider applicationProvider;

  public CountdownFactory(PrefsModule module,
      Provider prefsProvider,
      Provider applicationProvider) {
    // The asserts only check when assertions are enabled. Without them, a null provider fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public StringPreference get() {
    // The casts rely on the raw providers yielding these exact types. Otherwise this line throws
    // ClassCastException.
    StringPreference preference = module.provideCountdown((SharedPreferences) prefsProvider.get(),
        (Application) applicationProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory create(PrefsModule module,
      Provider prefsProvider, Provider applicationProvider) {
    return new CountdownFactory(module, prefsProvider, applicationProvider);
  }
}
