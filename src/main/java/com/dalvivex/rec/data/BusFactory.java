package com.dalvivex.rec.data;

import com.dalvivex.rec.data.store.DataStore;

/**
 * Supplies the bus from DataModule, passing in a DataStore from its provider. The module is called
 * again on each get().
 */
public final class BusFactory implements a.a.a_2 {

  private final DataModule module;
  private final e.a.a_2 dataStoreProvider;

  public BusFactory(DataModule module, e.a.a_2 dataStoreProvider) {
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public com.d.b.b_2 get() {
    com.d.b.b_2 bus = module.provideBus((DataStore) dataStoreProvider.b());
    // A null from the module fails here, when the bus is injected, rather than at its first use.
    if (bus == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return bus;
  }

  @Override
  public Object b() {
    return get();
  }

  public static a.a.a_2 create(DataModule module,
      e.a.a_2 dataStoreProvider) {
    return new BusFactory(module, dataStoreProvider);
  }
}
