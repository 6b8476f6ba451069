/*
 * Every caller reaches the single Application instance through from() or get(). RecService reads
 * isPro() to skip loading and showing interstitial ads, and BillingActivity refreshes the flag on
 * each creation.
 */
package com.dalvivex.rec;

import android.app.Application;
import android.content.Context;

import com.activeandroid.ActiveAndroid;

import com.dalvivex.rec.data.log.LogTree;
import com.dalvivex.rec.di.RecComponent;
import com.dalvivex.rec.di.RecComponentImpl;
import timber.log.Timber;

/**
 * The application: opens the presets database, builds the one component of the app and plants
 * the log tree. Pro is what billing says at the start, and again whenever a BillingActivity asks.
 */
public class RecApp extends Application {

  /**
   * Built in onCreate; null before it runs.
   */
  private RecComponent component;
  private boolean pro;

  /**
   * The cast holds only while this class is the process's Application; otherwise it throws
   * ClassCastException.
   */
  public static RecApp from(Context context) {
    return (RecApp) context.getApplicationContext();
  }

  public static RecApp get(Context context) {
    return from(context);
  }

  public RecComponent getComponent() {
    return component;
  }

  public boolean isPro() {
    return pro;
  }

  /** Called by billing.BillingActivity with the billing service's answer. */
  public void setPro(boolean pro) {
    this.pro = pro;
  }

  @Override public void onCreate() {
    super.onCreate();
    ActiveAndroid.initialize(this);
    Timber.plant(new LogTree());
    component = new RecComponentImpl(this);
    pro = com.android.vending.billing.util.BillingService.isUpgradeOwned();
  }
}
