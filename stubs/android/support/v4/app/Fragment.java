// Stand-in for the support library's Fragment under the name and hook names the code calls.
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * A framework fragment whose lifecycle callbacks hand on to the hooks: a(Bundle) onCreate,
 * e() onStart, s() onResume, t() onPause, g() onDestroyView. Each hook runs the framework's own
 * callback, so an override must call super as with the framework methods.
 */
public class Fragment extends android.app.Fragment {

  /**
   * Unlike the support Fragment, this extends the framework one, so n() returns the framework
   * FragmentManager.
   */
  @Override public void onCreate(Bundle savedInstanceState) { a(savedInstanceState); }

  public void a(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

  @Override public void onStart() { e(); }

  public void e() { super.onStart(); }

  @Override public void onResume() { s(); }

  public void s() { super.onResume(); }

  @Override public void onPause() { t(); }

  public void t() { super.onPause(); }

  @Override public void onDestroyView() { g(); }

  public void g() { super.onDestroyView(); }

  /** The activity the fragment is attached to. */
  public final Activity k() { return getActivity(); }

  /** The fragment manager the fragment belongs to. */
  public final FragmentManager n() { return getFragmentManager(); }
}
