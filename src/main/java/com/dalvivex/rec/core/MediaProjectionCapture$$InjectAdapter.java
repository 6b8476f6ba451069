/*
 * Sets MediaProjectionCapture's bus field from the Bus binding found in the linking step. No
 * Recorder members key is used here, unlike the recorder adapters, since the capture implements
 * interfaces only. Its constructor requests injection before bus.register, which would otherwise
 * hit a null bus.
 */
package com.dalvivex.rec.core;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class MediaProjectionCapture$$InjectAdapter extends Binding implements MembersInjector {
  private Binding busBinding;

  public MediaProjectionCapture$$InjectAdapter() {
    super(null, "members/com.dalvivex.rec.core.MediaProjectionCapture", false, com.dalvivex.rec.core.MediaProjectionCapture.class);
  }

  @Override
  public void a(Linker linker) {
    busBinding = linker.a("com.squareup.otto.Bus", MediaProjectionCapture.class, getClass().getClassLoader());
  }

  public void injectMembers(MediaProjectionCapture object) {
    object.bus = (Bus) busBinding.b();
  }

  @Override
  public void a(Object object) {
    injectMembers((MediaProjectionCapture) object);
  }
}
