/*
 * Supplies Capture by calling CoreModule.provideCapture with the Application taken from another
 * binding. That binding is looked up by its key in the a(Linker) override and cast on every get(),
 * so get() relies on the linking step having run first, since applicationBinding stays null until
 * then.
 */
package com.dalvivex.rec.core;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class CoreModule$$ModuleAdapter$ProvideCaptureProvidesAdapter extends ProvidesBinding
    implements Provider {
  private Binding applicationBinding;
  private final CoreModule module;

  public CoreModule$$ModuleAdapter$ProvideCaptureProvidesAdapter(CoreModule module) {
    super("com.dalvivex.rec.core.Capture", true, "com.dalvivex.rec.core.CoreModule", "provideCapture");
    this.module = module;
    a(true);
  }

  @Override
  public void a(Linker linker) {
    applicationBinding = linker.a("android.app.Application", CoreModule.class, getClass().getClassLoader());
  }

  public Capture get() {
    return module.provideCapture((Application) applicationBinding.b());
  }

  @Override
  public Object b() {
    return get();
  }
}
