/*
 * Supplies Recorder by calling CoreModule.provideRecorder with three dependencies: the
 * Application, the Capture and the output-directory preference. All three are looked up by key in
 * the a(Linker) override and cast on each get(), so linking must come first. The Capture key is
 * the one the Capture adapter supplies, so each Recorder gets the backend that CoreModule chose
 * for the same API level.
 */
package com.dalvivex.rec.core;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Provider;

public final class CoreModule$$ModuleAdapter$ProvideRecorderProvidesAdapter extends ProvidesBinding
    implements Provider {
  private Binding applicationBinding;
  private Binding captureBinding;
  private Binding preferenceBinding;
  private final CoreModule module;

  public CoreModule$$ModuleAdapter$ProvideRecorderProvidesAdapter(CoreModule module) {
    super("com.dalvivex.rec.core.Recorder", true, "com.dalvivex.rec.core.CoreModule", "provideRecorder");
    this.module = module;
    a(true);
  }

  @Override
  public void a(Linker linker) {
    applicationBinding = linker.a("android.app.Application", CoreModule.class, getClass().getClassLoader());
    captureBinding = linker.a("com.dalvivex.rec.core.Capture", CoreModule.class, getClass().getClassLoader());
    // The key joins the StorageLocation qualifier to the StringPreference type, so this picks the
    // output-directory preference rather than any other StringPreference.
    preferenceBinding = linker.a("@com.dalvivex.rec.data.prefs.StorageLocation()/info.metadude.android.typedpreferences.StringPreference", CoreModule.class, getClass().getClassLoader());
  }

  public Recorder get() {
    return module.provideRecorder((Application) applicationBinding.b(), (Capture) captureBinding.b(),
        (StringPreference) preferenceBinding.b());
  }

  @Override
  public Object b() {
    return get();
  }
}
