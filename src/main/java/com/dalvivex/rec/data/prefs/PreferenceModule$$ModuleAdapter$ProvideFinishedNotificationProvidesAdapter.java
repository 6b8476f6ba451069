/*
 * Supplies the FinishedNotification-qualified BooleanPreference through
 * PreferenceModule.provideFinishedNotification. attach fills the SharedPreferences and Application
 * fields from the linker, and get reads both and hands them to the module. Calling get before
 * attach would find the fields still null.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.BooleanPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideFinishedNotificationProvidesAdapter extends ProvidesBinding<BooleanPreference>
    implements Provider<BooleanPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideFinishedNotificationProvidesAdapter(PreferenceModule module) {
    // The key must stay identical to the FinishedNotification entry in
    // PreferenceModule$$ModuleAdapter.getBindings, because any injection point with that qualifier
    // and type resolves through it. The true flag makes it a singleton.
    super("@com.dalvivex.rec.data.prefs.FinishedNotification()/info.metadude.android.typedpreferences.BooleanPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideFinishedNotification");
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
    return module.provideFinishedNotification((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
