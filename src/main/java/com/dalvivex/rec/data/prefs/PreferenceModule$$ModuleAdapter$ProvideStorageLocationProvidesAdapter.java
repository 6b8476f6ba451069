/*
 * Supplies the StorageLocation-qualified StringPreference through
 * PreferenceModule.provideStorageLocation. attach resolves the SharedPreferences and Application
 * bindings, and get passes their values to the module. get must follow attach, because the fields
 * start null.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideStorageLocationProvidesAdapter extends ProvidesBinding<StringPreference>
    implements Provider<StringPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideStorageLocationProvidesAdapter(PreferenceModule module) {
    // The key must match the StorageLocation entry in getBindings. Because the flag marks this a
    // singleton, the module method runs once, and the default storage path it reads is taken at
    // that moment.
    super("@com.dalvivex.rec.data.prefs.StorageLocation()/info.metadude.android.typedpreferences.StringPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideStorageLocation");
    this.module = module;
    a(true);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", PreferenceModule.class, getClass().getClassLoader());
  }

  @Override
  public StringPreference get() {
    return module.provideStorageLocation((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
