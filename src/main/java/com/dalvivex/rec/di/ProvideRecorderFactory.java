package com.dalvivex.rec.di;

import android.app.Application;

import com.dalvivex.rec.data.log.LogSink;

/**
 * Builds a Recorder through AppModule.provideRecorder from the application, bus and log sink
 * providers.
 */
public final class ProvideRecorderFactory implements a.a.a_2 {
  private final AppModule module;

  private final e.a.a_2 applicationProvider;

  private final e.a.a_2 busProvider;

  private final e.a.a_2 logSinkProvider;

  public ProvideRecorderFactory(
      AppModule module,
      e.a.a_2 applicationProvider,
      e.a.a_2 busProvider,
      e.a.a_2 logSinkProvider) {
    // Null checks here work only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert logSinkProvider != null;
    this.logSinkProvider = logSinkProvider;
  }

  public static a.a.a_2 create(
      AppModule module,
      e.a.a_2 applicationProvider,
      e.a.a_2 busProvider,
      e.a.a_2 logSinkProvider) {
    return new ProvideRecorderFactory(module, applicationProvider, busProvider, logSinkProvider);
  }

  /**
   * Each call resolves all three providers and calls the module again. A null result is turned
   * into NullPointerException instead of being handed on.
   */
  public Recorder get() {
    Recorder provided =
        module.provideRecorder((Application) applicationProvider.b(), (com.d.b.b_2) busProvider.b(),
            (LogSink) logSinkProvider.b());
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
