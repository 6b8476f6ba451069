/*
 * Returns the store's own bus, so one store always yields the same bus.
 */
package com.dalvivex.rec.data;

import com.dalvivex.rec.data.store.DataStore;
import com.squareup.otto.Bus;

/**
 * Provides the event bus, taken from the DataStore.
 */
public final class DataModule {

  Bus provideBus(DataStore store) {
    return store.getBus();
  }
}
