/*
 * Dagger factory that creates a new DataStore on every get() and runs the members injector on it.
 * Its injected fields are therefore filled before any caller receives it.
 */
package com.dalvivex.rec.data.store;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class DataStoreFactory implements Factory {

  private final MembersInjector membersInjector;

  public DataStoreFactory(MembersInjector membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public DataStore get() {
    DataStore dataStore = new DataStore();
    membersInjector.injectMembers(dataStore);
    return dataStore;
  }

  public static Factory create(MembersInjector membersInjector) {
    return new DataStoreFactory(membersInjector);
  }
}
