/*
 * Supplies the AutoRotate-qualified BooleanPreference to the dependency container by calling
 * PreferenceModule.provideAutoRotate. The container first calls attach, which resolves the
 * SharedPreferences and Application bindings into the two fields. Each later get reads both
 * bindings and hands them to the module, so get depends on attach having run.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.BooleanPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideAutoRotateProvidesAdapter extends ProvidesBinding<BooleanPreference>
    implements Provider<BooleanPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideAutoRotateProvidesAdapter(PreferenceModule module) {
    // The key string pairs the AutoRotate qualifier with the value type, and it must match the key
    // this adapter is filed under in PreferenceModule$$ModuleAdapter.getBindings. The true flag
    // marks the binding as a singleton.
    super("@com.dalvivex.rec.data.prefs.AutoRotate()/info.metadude.android.typedpreferences.BooleanPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideAutoRotate");
    this.module = module;
    a(true);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", PreferenceModule.class, getClass().getClassLoader());
  }

  @Override
  public BooleanPreference get() {
    return module.provideAutoRotate((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
