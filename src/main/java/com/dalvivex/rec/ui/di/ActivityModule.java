/*
 * Returns the same activity from every provideActivity call. ComponentInjector builds a new module
 * for each activity.
 */
package com.dalvivex.rec.ui.di;

import android.app.Activity;

/**
 * Supplies the activity an ActivityComponent is built for.
 */
public class ActivityModule {

  private final Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }

  Activity provideActivity() {
    return activity;
  }
}
