/*
 * Dagger factory that turns the StringPreference from its provider into an Integer. It calls
 * PrefsModule.readInt on every get(), so each call reflects the text stored at that moment.
 */
package com.dalvivex.rec.data.prefs;

import info.metadude.android.typedpreferences.StringPreference;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CountdownSecondsFactory implements Factory {

  private final PrefsModule module;
  private final Provider sourceProvider;

  public CountdownSecondsFactory(PrefsModule module,
      Provider sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public Integer get() {
    // readInt parses with Integer.parseInt: stored "5" yields 5, while "" or "5s" throws
    // NumberFormatException out of get().
    Integer value = module.readInt((StringPreference) sourceProvider.get());
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  public static Factory create(PrefsModule module,
      Provider sourceProvider) {
    return new CountdownSecondsFactory(module, sourceProvider);
  }
}
