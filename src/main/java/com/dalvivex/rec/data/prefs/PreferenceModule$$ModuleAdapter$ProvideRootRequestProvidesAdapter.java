/*
 * Supplies the RootRequest-qualified StringPreference through PreferenceModule.provideRootRequest.
 * attach asks the linker for the SharedPreferences and Application bindings, and each get passes
 * their values to the module, so attach must come first.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideRootRequestProvidesAdapter extends ProvidesBinding<StringPreference>
    implements Provider<StringPreference> {
  private final PreferenceModule module;
  private Binding<SharedPreferences> sharedPreferencesBinding;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideRootRequestProvidesAdapter(PreferenceModule module) {
    // The RootRequest qualifier separates this key from the other StringPreference keys, and it
    // must equal the RootRequest entry in PreferenceModule$$ModuleAdapter.getBindings. The true
    // flag makes the binding a singleton.
    super("@com.dalvivex.rec.data.prefs.RootRequest()/info.metadude.android.typedpreferences.StringPreference", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideRootRequest");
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
    return module.provideRootRequest((SharedPreferences) sharedPreferencesBinding.get(), (Application) applicationBinding.get());
  }
}
