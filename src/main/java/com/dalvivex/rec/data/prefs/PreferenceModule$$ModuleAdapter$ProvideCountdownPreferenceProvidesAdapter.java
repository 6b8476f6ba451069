/*
 * Supplies the Countdown-qualified StringPreference to the container through
 * PreferenceModule.provideCountdownPreference. attach resolves the SharedPreferences and
 * Application bindings, and get passes their current values to the module, so attach must come
 * first.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideCountdownPreferenceProvidesAdapter extends ProvidesBinding<StringPreference>
    implements Provider<StringPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideCountdownPreferenceProvidesAdapter(PreferenceModule module) {
    // The Countdown Integer adapter requests this exact key, so the stored countdown string
    // reaches the parsed integer through this binding. The true flag makes it a singleton, which
    // means the wrapper is built once and then shared.
    super("@com.dalvivex.rec.data.prefs.Countdown()/info.metadude.android.typedpreferences.StringPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideCountdownPreference");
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
    return module.provideCountdownPreference((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
