/*
 * Fills FrameworkRecorder's injected fields: the bus is assigned directly, then the object is
 * handed to the binding found under the Recorder members key. FrameworkRecorder's constructor asks
 * RecApp to inject it and only then registers on the bus, which needs bus to be set by this point.
 */
package com.dalvivex.rec.core;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class FrameworkRecorder$$InjectAdapter extends Binding implements MembersInjector {
  private Binding busBinding;
  private Binding recorderBinding;

  public FrameworkRecorder$$InjectAdapter() {
    super(null, "members/com.dalvivex.rec.core.FrameworkRecorder", false, com.dalvivex.rec.core.FrameworkRecorder.class);
  }

  @Override
  public void a(Linker linker) {
    busBinding = linker.a("com.squareup.otto.Bus", FrameworkRecorder.class, getClass().getClassLoader());
    recorderBinding = linker.a("members/com.dalvivex.rec.core.Recorder", FrameworkRecorder.class, getClass().getClassLoader(), false, true);
  }

  public void injectMembers(FrameworkRecorder object) {
    object.bus = (Bus) busBinding.b();
    recorderBinding.a(object);
  }

  @Override
  public void a(Object object) {
    injectMembers((FrameworkRecorder) object);
  }
}
