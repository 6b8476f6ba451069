/*
 * A screen passes itself to the overload for its type. Java picks the overload by static type, so
 * an instance passed as a parent type gets only the parent's injection.
 */
package com.dalvivex.rec.ui.di;

import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecFragment;
import com.dalvivex.rec.ui.RecShortcutLaunchActivity;
import com.dalvivex.rec.ui.prefs.SettingsActivity;
import com.dalvivex.rec.ui.prefs.PrefsFragment;

/**
 * One inject method per screen type. A new screen that needs injection needs its own method here.
 */
public interface ActivityComponent
{
  void inject(RecActivity injectActivity);
  void inject(SettingsActivity injectActivity);
  void inject(RecShortcutLaunchActivity injectActivity);

  void inject(RecFragment injectFragment);

  void inject(PrefsFragment injectFragment);
}
