/*
 * Immutable carrier of one boolean, set in the constructor and read through isGranted.
 */
package com.dalvivex.rec.data.store;

/**
 * Posted once the recording permission (projection or root) is known.
 */
public class PermissionEvent {

  private final boolean granted;

  public PermissionEvent(boolean granted) {
    this.granted = granted;
  }

  public boolean isGranted() {
    return granted;
  }
}
