// Stand-in for the support library's fragment manager; hands on to the framework's FragmentManager.
package android.support.v4.app;

public class FragmentManager {
  final android.app.FragmentManager manager;

  /**
   * Unlike the support library's abstract FragmentManager, this one wraps any framework manager it
   * is given and works on framework fragments.
   */
  public FragmentManager(android.app.FragmentManager manager) { this.manager = manager; }

  /** Begins a transaction. */
  public FragmentTransaction a() { return new FragmentTransaction(manager.beginTransaction()); }

  /** The fragment in the given container, or null. */
  public android.app.Fragment a(int id) { return manager.findFragmentById(id); }
}
