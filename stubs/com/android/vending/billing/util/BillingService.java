// Stand-in for the Play billing service: answers unpaid; only a test's own call sets it paid.
// It reaches no store, so every purchase is refused.
package com.android.vending.billing.util;

import android.app.Activity;

public final class BillingService {

  private static boolean paid;

  private BillingService() {
  }

  /**
   * For tests only: sets whether the upgrade counts as owned.
   */
  public static void setPaidForTest(boolean value) {
    paid = value;
  }

  public static boolean isUpgradeOwned() {
    return paid;
  }

  /**
   * Starts the purchase of the upgrade; the stand-in refuses it and returns false.
   */
  public static boolean purchaseUpgrade(Activity activity) {
    return false;
  }
}
