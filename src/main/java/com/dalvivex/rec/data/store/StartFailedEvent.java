/*
 * RecService ends itself when it receives one; the constructor keeps nothing.
 */
package com.dalvivex.rec.data.store;

/**
 * Posted by a recorder when it could not start (true) or, on stop, whether stopping failed.
 * Subscribers act on the event alone.
 */
public class StartFailedEvent {

  public StartFailedEvent(boolean failed) {
  }
}
