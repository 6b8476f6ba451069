package com.dalvivex.rec.data.prefs;

/**
 * Supplies the current string value of the preference its provider yields, read again on each
 * get().
 */
public final class FirstStringFactory implements a.a.a_2 {

  private final PrefsModule module;
  private final e.a.a_2 sourceProvider;

  public FirstStringFactory(PrefsModule module,
      e.a.a_2 sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public String get() {
    String value = module.readFirstString((c.a.a.a.c_2) sourceProvider.b());
    // A null value fails here, at injection, not at first use.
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
    return new FirstStringFactory(module, sourceProvider);
  }
}
