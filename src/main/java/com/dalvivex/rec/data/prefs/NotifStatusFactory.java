/*
 * Dagger factory for the notification-status BooleanPreference. Each get() passes
 * SharedPreferences and the Application from its providers to PrefsModule.provideNotifStatus,
 * which builds a new wrapper on each call. A null result becomes a NullPointerException.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import info.metadude.android.typedpreferences.BooleanPreference;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotifStatusFactory implements Factory {

  private final PrefsModule module;
  private final Provider prefsProvider;
  private final Provider applicationProvider;

  public NotifStatusFactory(PrefsModule module,
      Provider prefsProvider,
      Provider applicationProvider) {
    // These checks happen only with assertions enabled. Otherwise a null provider fails later, in
    // get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public BooleanPreference get() {
    // Raw providers are cast here, so a provider of the wrong type throws ClassCastException.
    BooleanPreference preference = module.provideNotifStatus((SharedPreferences) prefsProvider.get(),
        (Application) applicationProvider.get());
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  public static Factory create(PrefsModule module,
      Provider prefsProvider, Provider applicationProvider) {
    return new NotifStatusFactory(module, prefsProvider, applicationProvider);
  }
}
