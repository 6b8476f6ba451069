/*
 * Supplies the unqualified SharedPreferences that the other preference adapters request, through
 * PreferenceModule.provideSharedPreferences. attach resolves only the Application binding, and get
 * passes it to the module.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences>
    implements Provider<SharedPreferences> {
  private final PreferenceModule module;
  private Binding<Application> applicationBinding;

  public PreferenceModule$$ModuleAdapter$ProvideSharedPreferencesProvidesAdapter(PreferenceModule module) {
    // The key is the bare type name with no qualifier, which is the exact string the other
    // adapters pass to requestBinding. The true flag makes it a singleton.
    super("android.content.SharedPreferences", true, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideSharedPreferences");
    this.module = module;
    a(true);
  }

  @Override
  public void attach(Linker linker) {
    applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", PreferenceModule.class, getClass().getClassLoader());
  }

  @Override
  public SharedPreferences get() {
    return module.provideSharedPreferences((Application) applicationBinding.get());
  }
}
