/*
 * Supplies the RecordingNotification-qualified BooleanPreference through
 * PreferenceModule.provideRecordingNotification. attach resolves the SharedPreferences and
 * Application bindings, and get passes their values to the module. Both fields stay null until
 * attach runs.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.BooleanPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideRecordingNotificationProvidesAdapter extends ProvidesBinding<BooleanPreference>
    implements Provider<BooleanPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideRecordingNotificationProvidesAdapter(PreferenceModule module) {
    // The true flag makes this a singleton, which agrees with the Singleton annotation on
    // provideRecordingNotification in PreferenceModule. The key must match the
    // RecordingNotification entry in getBindings.
    super("@com.dalvivex.rec.data.prefs.RecordingNotification()/info.metadude.android.typedpreferences.BooleanPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideRecordingNotification");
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
    return module.provideRecordingNotification((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
