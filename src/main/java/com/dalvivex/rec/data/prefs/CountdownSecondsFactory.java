package com.dalvivex.rec.data.prefs;

/**
 * Supplies the countdown as an Integer parsed from the string preference its provider yields.
 */
public final class CountdownSecondsFactory implements a.a.a_2 {

  private final PrefsModule module;
  private final e.a.a_2 sourceProvider;

  public CountdownSecondsFactory(PrefsModule module,
      e.a.a_2 sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public Integer get() {
    // The value is parsed again on each get(), so a changed setting is seen. A non-numeric value
    // throws here.
    Integer value = module.providesFirstInt((c.a.a.a.c_2) sourceProvider.b());
    if (value == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return value;
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.a_2 create(PrefsModule module,
      e.a.a_2 sourceProvider) {
    return new CountdownSecondsFactory(module, sourceProvider);
  }
}
