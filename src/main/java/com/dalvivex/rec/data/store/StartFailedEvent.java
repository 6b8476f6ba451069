package com.dalvivex.rec.data.store;

/**
 * Posted by a recorder when it could not start (true) or, on stop, whether stopping failed.
 */
public class StartFailedEvent {

  private final boolean failed;

  public StartFailedEvent(boolean failed) {
    this.failed = failed;
  }
}
