package com.dalvivex.rec.data.store;

/**
 * Holds the event bus the app's parts post to and subscribe on.
 */
public class DataStore {

  private final com.d.b.b_2 bus = new com.d.b.b_2();

  public com.d.b.b_2 getBus() {
    return bus;
  }
}
