/*
 * Declares the injection entry points: field injection for the service and the interstitial ad
 * activity, a child ActivityComponent built from an ActivityModule, and the RootCheckTask that
 * RootController obtains for each root check.
 */
package com.dalvivex.rec.di;

import com.dalvivex.rec.RecService;
import com.dalvivex.rec.ads.InterstitialAdActivity;
import com.dalvivex.rec.root.RootCheckTask;
import com.dalvivex.rec.ui.di.ActivityComponent;
import com.dalvivex.rec.ui.di.ActivityModule;

public interface RecComponent {
    void injectService(RecService service);
    void inject(InterstitialAdActivity activity);
    ActivityComponent activityComponent(ActivityModule activityModule);
    RootCheckTask rootCheckTask();
}
