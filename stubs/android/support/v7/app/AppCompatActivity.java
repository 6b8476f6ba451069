// Stand-in for the support library's AppCompatActivity (its name is not seen in the code; the
// members are the ones the code calls).
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.a.a_2;
import android.support.v7.widget.Toolbar;

/** An activity with a toolbar as its action bar; hands on to the framework's Activity. */
public class AppCompatActivity extends Activity {

  /** The fragment manager. */
  public FragmentManager f() { return new FragmentManager(getFragmentManager()); }

  /** Sets the toolbar as the action bar. */
  public void a(Toolbar toolbar) { setActionBar(toolbar); }

  /** The action bar, or null. */
  public a_2 g() { return getActionBar() == null ? null : new a_2(getActionBar()); }
}
