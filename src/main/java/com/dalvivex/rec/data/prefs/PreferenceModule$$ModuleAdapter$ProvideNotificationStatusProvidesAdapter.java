/*
 * Supplies the NotificationStatus-qualified BooleanPreference through
 * PreferenceModule.provideNotificationStatus. attach resolves the SharedPreferences and
 * Application bindings into fields, and get reads them and passes them to the module, so attach
 * has to run before any get.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.BooleanPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideNotificationStatusProvidesAdapter extends ProvidesBinding<BooleanPreference>
    implements Provider<BooleanPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideNotificationStatusProvidesAdapter(PreferenceModule module) {
    // The key pairs the NotificationStatus qualifier with the BooleanPreference type and must
    // match its entry in PreferenceModule$$ModuleAdapter.getBindings. The true flag makes the
    // binding a singleton, so injection points share one wrapper.
    super("@com.dalvivex.rec.data.prefs.NotificationStatus()/info.metadude.android.typedpreferences.BooleanPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideNotificationStatus");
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
    return module.provideNotificationStatus((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
