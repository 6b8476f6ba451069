/*
 * Supplies the Shake-qualified BooleanPreference through PreferenceModule.provideShake. attach
 * resolves the SharedPreferences and Application bindings into the fields, and get reads both and
 * passes them to the module, so get relies on attach having run.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.BooleanPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideShakeProvidesAdapter extends ProvidesBinding<BooleanPreference>
    implements Provider<BooleanPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideShakeProvidesAdapter(PreferenceModule module) {
    // The Shake qualifier in this key must match the Shake entry in
    // PreferenceModule$$ModuleAdapter.getBindings, since it is the only part that differs from the
    // other boolean preference keys. The true flag makes it a singleton.
    super("@com.dalvivex.rec.data.prefs.Shake()/info.metadude.android.typedpreferences.BooleanPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideShake");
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
    return module.provideShake((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
