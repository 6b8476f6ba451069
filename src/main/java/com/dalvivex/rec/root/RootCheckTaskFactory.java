/*
 * Dagger factory that builds a new RootCheckTask with the Bus from its provider and then runs the
 * members injector on it. A new task on each get() matters because an AsyncTask instance can be
 * executed only once.
 */
package com.dalvivex.rec.root;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RootCheckTaskFactory implements Factory {

  private final MembersInjector membersInjector;
  private final Provider busProvider;

  public RootCheckTaskFactory(MembersInjector membersInjector, Provider busProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public RootCheckTask get() {
    RootCheckTask task = new RootCheckTask((Bus) busProvider.get());
    membersInjector.injectMembers(task);
    return task;
  }

  public static Factory create(MembersInjector membersInjector, Provider busProvider) {
    return new RootCheckTaskFactory(membersInjector, busProvider);
  }
}
