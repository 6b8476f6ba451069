/*
 * Supplies the android.app.Application binding by calling RecModule.provideApplication, so the
 * graph hands out the RecApp instance that RecModule was built with; it depends on no other
 * binding.
 */
package com.dalvivex.rec;

import android.app.Application;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class RecModule$$ModuleAdapter$ProvideApplicationProvidesAdapter extends ProvidesBinding
    implements Provider {
  private final RecModule module;

  public RecModule$$ModuleAdapter$ProvideApplicationProvidesAdapter(RecModule module) {
    super("android.app.Application", true, "com.dalvivex.rec.RecModule", "provideApplication");
    this.module = module;
    a(false);
  }

  public Application get() {
    return module.provideApplication();
  }

  @Override
  public Object b() {
    return get();
  }
}
