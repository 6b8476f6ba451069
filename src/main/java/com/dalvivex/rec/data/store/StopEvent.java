/*
 * RecService media-scans the output only when isSuccess() is true, and hands the whole event to
 * the scan listener; both flags are fixed at construction.
 */
package com.dalvivex.rec.data.store;

/**
 * Posted when a recording has stopped: whether it succeeded, and whether the finished alarm is
 * scheduled for it.
 */
public class StopEvent {

  private final boolean success;
  private final boolean scheduled;

  public StopEvent(boolean success, boolean scheduled) {
    this.success = success;
    this.scheduled = scheduled;
  }

  public boolean isSuccess() {
    return success;
  }

  public boolean isScheduled() {
    return scheduled;
  }
}
