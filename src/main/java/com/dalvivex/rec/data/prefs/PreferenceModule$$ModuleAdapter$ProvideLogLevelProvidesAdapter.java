/*
 * Supplies the LogLevel-qualified StringPreference through PreferenceModule.provideLogLevel.
 * attach resolves the SharedPreferences and Application bindings once, and each get passes their
 * values to the module, so the two calls must run in that order.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideLogLevelProvidesAdapter extends ProvidesBinding<StringPreference>
    implements Provider<StringPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideLogLevelProvidesAdapter(PreferenceModule module) {
    // The LogLevel qualifier in this key separates this StringPreference from the Countdown,
    // RootRequest and StorageLocation ones of the same type. The true flag makes it a singleton.
    super("@com.dalvivex.rec.data.prefs.LogLevel()/info.metadude.android.typedpreferences.StringPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideLogLevel");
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
    return module.provideLogLevel((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
