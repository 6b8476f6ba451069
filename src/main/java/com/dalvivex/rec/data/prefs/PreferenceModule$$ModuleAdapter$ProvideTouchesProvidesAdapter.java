/*
 * Supplies the Touches-qualified BooleanPreference through PreferenceModule.provideTouches. attach
 * resolves the SharedPreferences and Application bindings, and get forwards their values to the
 * module, so the container must call attach before get.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.BooleanPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideTouchesProvidesAdapter extends ProvidesBinding<BooleanPreference>
    implements Provider<BooleanPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideTouchesProvidesAdapter(PreferenceModule module) {
    // The Touches qualifier in this key must match the Touches entry in
    // PreferenceModule$$ModuleAdapter.getBindings, because the BooleanPreference type alone
    // matches several bindings. The true flag makes it a singleton.
    super("@com.dalvivex.rec.data.prefs.Touches()/info.metadude.android.typedpreferences.BooleanPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideTouches");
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
    return module.provideTouches((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
