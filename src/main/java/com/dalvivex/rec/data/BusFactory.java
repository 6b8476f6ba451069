/*
 * Supplies a Bus to Dagger. Each get() fetches a DataStore from the provider and passes it to
 * DataModule.provideBus. A null result is turned into a NullPointerException, so get() never
 * returns null.
 */
package com.dalvivex.rec.data;

import com.dalvivex.rec.data.store.DataStore;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BusFactory implements Factory {

  private final DataModule module;
  private final Provider dataStoreProvider;

  public BusFactory(DataModule module, Provider dataStoreProvider) {
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public Bus get() {
    // The provider is raw, so this cast throws ClassCastException if the provider yields anything
    // other than a DataStore.
    Bus bus = module.provideBus((DataStore) dataStoreProvider.get());
    if (bus == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return bus;
  }

  public static Factory create(DataModule module,
      Provider dataStoreProvider) {
    return new BusFactory(module, dataStoreProvider);
  }
}
