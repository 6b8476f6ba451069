/*
 * Supplies the Minimise-qualified BooleanPreference through PreferenceModule.provideMinimise.
 * attach requests the SharedPreferences and Application bindings, naming PreferenceModule as the
 * requiring class, and get forwards their values to the module. get depends on attach having
 * filled both fields.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.BooleanPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideMinimiseProvidesAdapter extends ProvidesBinding<BooleanPreference>
    implements Provider<BooleanPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideMinimiseProvidesAdapter(PreferenceModule module) {
    // Only the Minimise qualifier in this key separates it from the other BooleanPreference keys,
    // so it must match the getBindings entry exactly. The true flag makes it a singleton.
    super("@com.dalvivex.rec.data.prefs.Minimise()/info.metadude.android.typedpreferences.BooleanPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideMinimise");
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
    return module.provideMinimise((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
