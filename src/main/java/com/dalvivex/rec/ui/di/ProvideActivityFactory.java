/*
 * Supplies the module's Activity through Dagger's Factory interface: get delegates to
 * provideActivity, which asks the module on each call and rejects a null result.
 */
package com.dalvivex.rec.ui.di;

import android.app.Activity;

import dagger.internal.Factory;

public final class ProvideActivityFactory implements Factory {
  private final ActivityModule module;

  public ProvideActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }

  public static Factory create(ActivityModule module) {
    return new ProvideActivityFactory(module);
  }

  public Activity provideActivity() {
    Activity provideActivity = module.provideActivity();
    // A null from the module fails here with a NullPointerException instead of reaching the
    // caller.
    if (provideActivity == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provideActivity;
  }
}
