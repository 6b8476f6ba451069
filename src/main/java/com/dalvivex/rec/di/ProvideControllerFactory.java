package com.dalvivex.rec.di;

import android.app.Application;

/**
 * Builds the RecordController through AppModule.provideController.
 */
public final class ProvideControllerFactory implements a.a.a_2 {
  private final AppModule module;

  private final e.a.a_2 applicationProvider;

  private final e.a.a_2 recorderProvider;

  private final e.a.a_2 outputNameProvider;

  private final e.a.a_2 shellProvider;

  private final e.a.a_2 busProvider;

  public ProvideControllerFactory(
      AppModule module,
      e.a.a_2 applicationProvider,
      e.a.a_2 recorderProvider,
      e.a.a_2 outputNameProvider,
      e.a.a_2 shellProvider,
      e.a.a_2 busProvider) {
    // These null checks hold only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert recorderProvider != null;
    this.recorderProvider = recorderProvider;
    assert outputNameProvider != null;
    this.outputNameProvider = outputNameProvider;
    assert shellProvider != null;
    this.shellProvider = shellProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static a.a.a_2 create(
      AppModule module,
      e.a.a_2 applicationProvider,
      e.a.a_2 recorderProvider,
      e.a.a_2 outputNameProvider,
      e.a.a_2 shellProvider,
      e.a.a_2 busProvider) {
    return new ProvideControllerFactory(module, applicationProvider, recorderProvider,
        outputNameProvider, shellProvider, busProvider);
  }

  public RecordController get() {
    // Argument order matters: shellProvider feeds the versionStore parameter and
    // outputNameProvider the output directory name. All five providers are resolved on every call,
    // whichever controller the API level picks. A null result throws NullPointerException.
    RecordController provided = module.provideController((Application) applicationProvider.b(),
            (Recorder) recorderProvider.b(), (String) outputNameProvider.b(),
            (c.a.a.a.b_2) shellProvider.b(), (com.d.b.b_2) busProvider.b());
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
