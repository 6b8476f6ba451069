/*
 * Describes CoreModule to Dagger: it is listed as injecting RecService and
 * RecShortcutLaunchActivity, includes no other modules, and contributes the Capture and Recorder
 * bindings. Unlike RecModule's adapter it can build its own module through createModule, since
 * CoreModule has a no-argument constructor and holds no state.
 */
package com.dalvivex.rec.core;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of the module, the classes it injects, and its library dependencies.
 */
public final class CoreModule$$ModuleAdapter extends ModuleAdapter {
  private static final String[] injects = new String[] { "members/com.dalvivex.rec.RecService", "members/com.dalvivex.rec.ui.RecShortcutLaunchActivity", };

  private static final Class<?>[] staticInjections = new Class<?>[] { };

  private static final Class<?>[] includes = new Class<?>[] {
  };

  public CoreModule$$ModuleAdapter() {
    super(com.dalvivex.rec.core.CoreModule.class, injects, staticInjections, false, includes, false, true);
  }

  public CoreModule createModule() {
    return new CoreModule();
  }

  public void contributeBindings(BindingsGroup map, final CoreModule module) {
    // Both adapters share the one module instance, and the Recorder adapter looks up the Capture
    // key that is added here alongside it.
    map.a("com.dalvivex.rec.core.Capture", new CoreModule$$ModuleAdapter$ProvideCaptureProvidesAdapter(module));
    map.a("com.dalvivex.rec.core.Recorder", new CoreModule$$ModuleAdapter$ProvideRecorderProvidesAdapter(module));
  }

  @Override
  public void a(BindingsGroup map, Object module) {
    contributeBindings(map, (CoreModule) module);
  }

  @Override
  public Object b() {
    return createModule();
  }

}
