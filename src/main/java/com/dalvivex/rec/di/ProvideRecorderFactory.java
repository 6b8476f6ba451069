/*
 * Supplies the Recorder. On each get(), it pulls the application, bus and log sink from their
 * providers and passes them to AppModule.provideRecorder, which picks the shell or projection
 * recorder by API level. A null result becomes a NullPointerException.
 */
package com.dalvivex.rec.di;

import android.app.Application;

import com.dalvivex.rec.data.log.LogSink;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideRecorderFactory implements Factory {
  private final AppModule module;

  private final Provider applicationProvider;

  private final Provider busProvider;

  private final Provider logSinkProvider;

  public ProvideRecorderFactory(
      AppModule module,
      Provider applicationProvider,
      Provider busProvider,
      Provider logSinkProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert logSinkProvider != null;
    this.logSinkProvider = logSinkProvider;
  }

  public static Factory create(
      AppModule module,
      Provider applicationProvider,
      Provider busProvider,
      Provider logSinkProvider) {
    return new ProvideRecorderFactory(module, applicationProvider, busProvider, logSinkProvider);
  }

  /**
   * Each call builds a new recorder. logSinkProvider is resolved every time, although only the
   * KitKat branch uses the sink.
   */
  public Recorder get() {
    Recorder provided =
        module.provideRecorder((Application) applicationProvider.get(), (Bus) busProvider.get(),
            (LogSink) logSinkProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
