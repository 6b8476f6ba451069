/*
 * Supplies the ScreenOff-qualified BooleanPreference through PreferenceModule.provideScreenOff.
 * The container calls attach to resolve the SharedPreferences and Application bindings, and then
 * get, which forwards both to the module. Reversing that order leaves the fields null.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.BooleanPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideScreenOffProvidesAdapter extends ProvidesBinding<BooleanPreference>
    implements Provider<BooleanPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideScreenOffProvidesAdapter(PreferenceModule module) {
    // The key combines the ScreenOff qualifier with BooleanPreference and must match the ScreenOff
    // entry in getBindings, or requests for this qualified type find no binding. The true flag
    // makes it a singleton.
    super("@com.dalvivex.rec.data.prefs.ScreenOff()/info.metadude.android.typedpreferences.BooleanPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideScreenOff");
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
    return module.provideScreenOff((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
