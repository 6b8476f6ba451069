/*
 * Supplies the RecordController. Each get() pulls the application, recorder, output name, version
 * preference and bus from their providers and passes them to AppModule.provideController, which
 * picks the controller by API level.
 */
package com.dalvivex.rec.di;

import android.app.Application;

import com.squareup.otto.Bus;
import info.metadude.android.typedpreferences.IntPreference;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Nothing is cached. Each get() makes provideController build a new controller, and both
 * controller constructors register that controller on the bus.
 */
public final class ProvideControllerFactory implements Factory {
  private final AppModule module;

  private final Provider applicationProvider;

  private final Provider recorderProvider;

  private final Provider outputNameProvider;

  private final Provider versionStoreProvider;

  private final Provider busProvider;

  public ProvideControllerFactory(
      AppModule module,
      Provider applicationProvider,
      Provider recorderProvider,
      Provider outputNameProvider,
      Provider versionStoreProvider,
      Provider busProvider) {
    // These asserts only check anything when assertions are enabled; otherwise a null provider
    // surfaces at the first get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert recorderProvider != null;
    this.recorderProvider = recorderProvider;
    assert outputNameProvider != null;
    this.outputNameProvider = outputNameProvider;
    assert versionStoreProvider != null;
    this.versionStoreProvider = versionStoreProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  /**
   * The arguments are positional and untyped, so their order must match the constructor; a swapped
   * provider fails with a ClassCastException in get().
   */
  public static Factory create(
      AppModule module,
      Provider applicationProvider,
      Provider recorderProvider,
      Provider outputNameProvider,
      Provider versionStoreProvider,
      Provider busProvider) {
    return new ProvideControllerFactory(module, applicationProvider, recorderProvider,
        outputNameProvider, versionStoreProvider, busProvider);
  }

  public RecordController get() {
    // Argument order matters: versionStoreProvider feeds the versionStore parameter and
    // outputNameProvider the output directory name. All five providers are resolved on every call,
    // whichever controller the API level picks. A null result throws NullPointerException.
    RecordController provided = module.provideController((Application) applicationProvider.get(),
            (Recorder) recorderProvider.get(), (String) outputNameProvider.get(),
            (IntPreference) versionStoreProvider.get(), (Bus) busProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
