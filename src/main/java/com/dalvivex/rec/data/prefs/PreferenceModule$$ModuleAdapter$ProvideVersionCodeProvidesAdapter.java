/*
 * Supplies the VersionCode-qualified IntPreference through PreferenceModule.provideVersionCode.
 * attach resolves the SharedPreferences and Application bindings, and each get passes them to the
 * module. This is the only adapter here that yields an IntPreference.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.IntPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideVersionCodeProvidesAdapter extends ProvidesBinding<IntPreference>
    implements Provider<IntPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideVersionCodeProvidesAdapter(PreferenceModule module) {
    // The key pairs the VersionCode qualifier with the IntPreference type and must match its entry
    // in getBindings. The true flag makes the binding a singleton.
    super("@com.dalvivex.rec.data.prefs.VersionCode()/info.metadude.android.typedpreferences.IntPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideVersionCode");
    this.module = module;
    a(true);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferencesBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PreferenceModule.class, getClass().getClassLoader());
    applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", PreferenceModule.class, getClass().getClassLoader());
  }

  @Override
  public IntPreference get() {
    return module.provideVersionCode((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
