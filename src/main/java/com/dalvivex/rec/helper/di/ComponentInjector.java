/*
 * Every lookup starts from RecApp.from(context).getComponent(). The Activity variants then build
 * an ActivityComponent from it, and get and with only forward to from.
 */
package com.dalvivex.rec.helper.di;

import android.app.Activity;
import android.content.Context;

import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.di.RecComponent;
import com.dalvivex.rec.ui.di.ActivityComponent;
import com.dalvivex.rec.ui.di.ActivityModule;

/**
 * The one way in to the app's component: a Context gets the RecComponent, an Activity gets a new
 * ActivityComponent for itself.
 */
public final class ComponentInjector {

  private ComponentInjector() {
  }

  public static RecComponent from(Context context) {
    return RecApp.from(context).getComponent();
  }

  public static ActivityComponent from(Activity activity) {
    // The cast selects the Context overload. Without it, this call would recurse into itself.
    return from((Context) activity).activityComponent(new ActivityModule(activity));
  }

  public static ActivityComponent get(Activity activity) {
    return from(activity);
  }

  public static RecComponent with(Context context) {
    return from(context);
  }
}
