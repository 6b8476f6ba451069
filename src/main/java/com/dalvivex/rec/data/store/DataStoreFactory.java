package com.dalvivex.rec.data.store;

/**
 * Each get() creates a new DataStore and injects its members before returning it.
 */
public final class DataStoreFactory implements a.a.a_2 {

  private final a.a_2 membersInjector;

  public DataStoreFactory(a.a_2 membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public DataStore get() {
    DataStore dataStore = new DataStore();
    membersInjector.a(dataStore);
    return dataStore;
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.a_2 create(a.a_2 membersInjector) {
    return new DataStoreFactory(membersInjector);
  }
}
