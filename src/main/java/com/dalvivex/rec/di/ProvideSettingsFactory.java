package com.dalvivex.rec.di;

import android.app.Application;

import com.dalvivex.rec.data.log.LogSink;

/**
 * get() yields the LogSink from AppModule.provideLogSink, whatever the class name suggests.
 */
public final class ProvideSettingsFactory implements a.a.a_2 {
  private final AppModule module;

  private final e.a.a_2 applicationProvider;

  private final e.a.a_2 tagProvider;

  public ProvideSettingsFactory(
      AppModule module,
      e.a.a_2 applicationProvider,
      e.a.a_2 tagProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert tagProvider != null;
    this.tagProvider = tagProvider;
  }

  public static a.a.a_2 create(
      AppModule module,
      e.a.a_2 applicationProvider,
      e.a.a_2 tagProvider) {
    return new ProvideSettingsFactory(module, applicationProvider, tagProvider);
  }

  /**
   * tagProvider must supply a String or the cast throws; a null sink is rejected with
   * NullPointerException.
   */
  public LogSink get() {
    LogSink provided =
        module.provideLogSink((Application) applicationProvider.b(), (String) tagProvider.b());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
  @Override
  public Object b() {
    return get();
  }
}
