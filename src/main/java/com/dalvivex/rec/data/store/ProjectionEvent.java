/*
 * Subscribers must check projection() for null before using it; the object is held as passed in.
 */
package com.dalvivex.rec.data.store;

import android.media.projection.MediaProjection;

/**
 * Carries the media projection the user granted, or null when none was given.
 */
public class ProjectionEvent {

  private final MediaProjection projection;

  public ProjectionEvent(MediaProjection projection) {
    this.projection = projection;
  }

  public MediaProjection projection() {
    return projection;
  }
}
