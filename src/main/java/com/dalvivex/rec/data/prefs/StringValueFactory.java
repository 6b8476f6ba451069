/*
 * A provider that reads the preference's value on every get() and never caches it, so each
 * injection sees the current setting. The preference itself comes from sourceProvider, which must
 * yield a StringPreference or the cast fails.
 */
package com.dalvivex.rec.data.prefs;

import info.metadude.android.typedpreferences.StringPreference;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the current string value of the preference its provider yields, read again on each
 * get().
 */
public final class StringValueFactory implements Factory {

  private final PrefsModule module;
  private final Provider sourceProvider;

  public StringValueFactory(PrefsModule module,
      Provider sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public String get() {
    String value = module.readString((StringPreference) sourceProvider.get());
    // A null value fails here, at injection, not at first use.
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory create(PrefsModule module,
      Provider sourceProvider) {
    // Static entry point used by RecComponentImpl; it does the same as the constructor.
    return new StringValueFactory(module, sourceProvider);
  }
}
