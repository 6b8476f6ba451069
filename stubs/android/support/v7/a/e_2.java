// Stand-in for the support library's ActionBarDrawerToggle under the obfuscated name the code calls.
package android.support.v7.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

/**
 * Opens and closes the drawer from the toolbar's navigation button or the home item, and keeps
 * the button's description in step with the drawer.
 */
public class e_2 implements DrawerLayout.DrawerListener {
  final Activity activity;
  final DrawerLayout drawerLayout;
  final Toolbar toolbar;
  final int openDescRes;
  final int closeDescRes;

  public e_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescRes,
      int closeDescRes) {
    this.activity = activity;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.openDescRes = openDescRes;
    this.closeDescRes = closeDescRes;
    if (toolbar != null) {
      toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
      toolbar.setNavigationOnClickListener(v -> toggle());
    }
  }

  void toggle() {
    View drawer = drawerLayout.getDrawer();
    if (drawer != null) {
      if (drawerLayout.j(drawer)) {
        drawerLayout.closeDrawer(drawer);
      } else {
        drawerLayout.openDrawer(drawer);
      }
    }
  }

  /** Syncs the navigation button with the drawer's state. */
  public void a() {
    View drawer = drawerLayout.getDrawer();
    if (toolbar != null && drawer != null) {
      toolbar.setNavigationContentDescription(drawerLayout.j(drawer) ? closeDescRes : openDescRes);
    }
  }

  public void a(Configuration newConfig) { a(); }

  /** Toggles the drawer on the home item; true if the item was handled. */
  public boolean a(MenuItem item) {
    if (item != null && item.getItemId() == android.R.id.home) {
      toggle();
      return true;
    }
    return false;
  }

  /** The drawer opened. */
  @Override public void a(View drawerView) { a(); }

  /** The drawer closed. */
  @Override public void b(View drawerView) { a(); }
}
