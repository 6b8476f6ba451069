/*
 * Fills NativeRecorder's injected fields: versionPreference from the IntPreference qualified by
 * VersionCode and bus from the Bus binding, then hands the object to the binding under the
 * Recorder members key. NativeRecorder's constructor needs both fields set before it registers on
 * the bus and calls installBinary, which reads versionPreference.
 */
package com.dalvivex.rec.core;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import info.metadude.android.typedpreferences.IntPreference;

public final class NativeRecorder$$InjectAdapter extends Binding implements MembersInjector {
  private Binding versionCodeBinding;
  private Binding busBinding;
  private Binding recorderBinding;

  public NativeRecorder$$InjectAdapter() {
    super(null, "members/com.dalvivex.rec.core.NativeRecorder", false, com.dalvivex.rec.core.NativeRecorder.class);
  }

  @Override
  public void a(Linker linker) {
    // The VersionCode qualifier in the key picks the version-code preference over any other
    // IntPreference.
    versionCodeBinding = linker.a("@com.dalvivex.rec.data.prefs.VersionCode()/info.metadude.android.typedpreferences.IntPreference", NativeRecorder.class, getClass().getClassLoader());
    busBinding = linker.a("com.squareup.otto.Bus", NativeRecorder.class, getClass().getClassLoader());
    recorderBinding = linker.a("members/com.dalvivex.rec.core.Recorder", NativeRecorder.class, getClass().getClassLoader(), false, true);
  }

  public void injectMembers(NativeRecorder object) {
    object.versionPreference = (IntPreference) versionCodeBinding.b();
    object.bus = (Bus) busBinding.b();
    recorderBinding.a(object);
  }

  @Override
  public void a(Object object) {
    injectMembers((NativeRecorder) object);
  }
}
