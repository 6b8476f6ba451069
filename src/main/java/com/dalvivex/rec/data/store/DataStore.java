/*
 * Any thread may post or register; Otto then calls the subscribers on the posting thread.
 */
package com.dalvivex.rec.data.store;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Holds the event bus the app's parts post to and subscribe on.
 */
public class DataStore {

  private final Bus bus = new Bus(ThreadEnforcer.ANY);

  public Bus getBus() {
    return bus;
  }
}
