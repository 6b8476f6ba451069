package com.dalvivex.rec.data;

import com.dalvivex.rec.data.store.DataStore;

/**
 * Provides the event bus, taken from the DataStore.
 */
public final class DataModule {

  com.d.b.b_2 provideBus(DataStore store) {
    return store.getBus();
  }
}
