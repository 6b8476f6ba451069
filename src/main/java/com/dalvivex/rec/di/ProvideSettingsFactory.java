/*
 * Supplies the LogSink: get() reads the application and a string from tagProvider and passes them
 * to AppModule.provideLogSink, which builds a ToastTree from them.
 */
package com.dalvivex.rec.di;

import android.app.Application;

import com.dalvivex.rec.data.log.LogSink;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideSettingsFactory implements Factory {
  private final AppModule module;

  private final Provider applicationProvider;

  private final Provider tagProvider;

  public ProvideSettingsFactory(
      AppModule module,
      Provider applicationProvider,
      Provider tagProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert tagProvider != null;
    this.tagProvider = tagProvider;
  }

  public static Factory create(
      AppModule module,
      Provider applicationProvider,
      Provider tagProvider) {
    return new ProvideSettingsFactory(module, applicationProvider, tagProvider);
  }

  public LogSink get() {
    // tagProvider's value becomes provideLogSink's logLevel argument, and each call makes a new
    // ToastTree.
    LogSink provided =
        module.provideLogSink((Application) applicationProvider.get(), (String) tagProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
