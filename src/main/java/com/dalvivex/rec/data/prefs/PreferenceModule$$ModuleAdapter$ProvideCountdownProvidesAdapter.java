/*
 * Turns the Countdown StringPreference binding into the Countdown-qualified Integer through
 * PreferenceModule.provideCountdown. attach looks up the string preference, and each get passes it
 * to the module, which parses it.
 */
package com.dalvivex.rec.data.prefs;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Provider;

public final class PreferenceModule$$ModuleAdapter$ProvideCountdownProvidesAdapter extends ProvidesBinding<Integer>
    implements Provider<Integer> {
  private final PreferenceModule module;
  private Binding<StringPreference> countdownPreferenceBinding;

  public PreferenceModule$$ModuleAdapter$ProvideCountdownProvidesAdapter(PreferenceModule module) {
    // The false flag leaves the binding unscoped, so each request calls get again and re-reads and
    // re-parses the stored string instead of caching the first result.
    super("@com.dalvivex.rec.data.prefs.Countdown()/java.lang.Integer", false, "com.dalvivex.rec.data.prefs.PreferenceModule", "provideCountdown");
    this.module = module;
    a(true);
  }

  @Override
  public void attach(Linker linker) {
    // The requested key is the same one the Countdown StringPreference adapter is registered
    // under.
    countdownPreferenceBinding = (Binding<StringPreference>) linker.requestBinding("@com.dalvivex.rec.data.prefs.Countdown()/info.metadude.android.typedpreferences.StringPreference", PreferenceModule.class, getClass().getClassLoader());
  }

  @Override
  public Integer get() {
    return module.provideCountdown((StringPreference) countdownPreferenceBinding.get());
  }
}
