package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Supplies the minimise preference. Each get() asks the module for a new wrapper.
 */
public final class MinimiseFactory implements a.a.a_2 {

  private final PrefsModule module;
  private final e.a.a_2 prefsProvider;
  private final e.a.a_2 applicationProvider;

  public MinimiseFactory(PrefsModule module,
      e.a.a_2 prefsProvider,
      e.a.a_2 applicationProvider) {
    // The asserts run only when assertions are enabled. Without them, a null argument fails later,
    // in get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public c.a.a.a.a_2 get() {
    c.a.a.a.a_2 preference = module.provideMinimise((SharedPreferences) prefsProvider.b(),
        (Application) applicationProvider.b());
    // A null from the module fails here, at injection, not at first use.
    if (preference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return preference;
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.a_2 create(PrefsModule module,
      e.a.a_2 prefsProvider, e.a.a_2 applicationProvider) {
    return new MinimiseFactory(module, prefsProvider, applicationProvider);
  }
}
