/*
 * Describes RecModule to Dagger: it injects RecApp's members, pulls in DataModule and CoreModule,
 * and contributes one binding, the Application from RecModule.provideApplication. Unlike
 * CoreModule's adapter it has no createModule, so the RecModule instance must come from outside,
 * as Modules.get builds it with the app.
 */
package com.dalvivex.rec;

import com.dalvivex.rec.core.CoreModule;
import com.dalvivex.rec.data.DataModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of the module, the classes it injects, and its library dependencies.
 */
public final class RecModule$$ModuleAdapter extends ModuleAdapter {
  private static final String[] injects = new String[] { "members/com.dalvivex.rec.RecApp", };

  private static final Class<?>[] staticInjections = new Class<?>[] { };

  private static final Class<?>[] includes = new Class<?>[] {
     DataModule.class,
     CoreModule.class,
  };

  public RecModule$$ModuleAdapter() {
    super(com.dalvivex.rec.RecModule.class, injects, staticInjections, false, includes, true, false);
  }

  public void contributeBindings(BindingsGroup map, final RecModule module) {
    map.a("android.app.Application", new RecModule$$ModuleAdapter$ProvideApplicationProvidesAdapter(module));
  }

  @Override
  public void a(BindingsGroup map, Object module) {
    // The cast expects the RecModule instance; any other object fails with ClassCastException.
    contributeBindings(map, (RecModule) module);
  }

}
