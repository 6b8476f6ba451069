// Stand-in for the support library's fragment transaction; hands on to the framework's transaction.
package android.support.v4.app;

public class FragmentTransaction {
  final android.app.FragmentTransaction transaction;

  FragmentTransaction(android.app.FragmentTransaction transaction) { this.transaction = transaction; }

  /** Adds the fragment to the container. */
  public FragmentTransaction a(int containerId, android.app.Fragment fragment) {
    transaction.add(containerId, fragment);
    return this;
  }

  /** Commits; returns the back stack id. */
  public int a() { return transaction.commit(); }
}
