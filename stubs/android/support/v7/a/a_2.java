// Stand-in for the support library's ActionBar under the obfuscated name the code calls.
package android.support.v7.a;

import android.app.ActionBar;

/** Hands each call on to the framework's ActionBar. */
public class a_2 {
  final ActionBar actionBar;

  public a_2(ActionBar actionBar) { this.actionBar = actionBar; }

  /** Sets the icon. */
  public void a(int resId) { actionBar.setIcon(resId); }

  /** Shows home as up. */
  public void a(boolean showHomeAsUp) { actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp); }

  /** Shows the title. */
  public void b(boolean showTitle) { actionBar.setDisplayShowTitleEnabled(showTitle); }
}
