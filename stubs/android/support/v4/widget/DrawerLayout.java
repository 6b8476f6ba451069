// Stand-in for the support library's DrawerLayout under the name and members the code calls.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Content plus a drawer: each child with layout_gravity start (or left) is a drawer, drawn over
 * the content while open and hidden while closed. Drawers start closed.
 */
public class DrawerLayout extends FrameLayout {

  /** Hears of a drawer opening, a(View), and closing, b(View). */
  public interface DrawerListener {
    void a(View drawerView);

    void b(View drawerView);
  }

  DrawerListener listener;

  public DrawerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setDrawerListener(DrawerListener listener) { this.listener = listener; }

  boolean isDrawer(View child) {
    int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
    // Only a drawer that resolves to the left counts, unlike DrawerLayout, which also takes right
    // and end drawers.
    return gravity != LayoutParams.UNSPECIFIED_GRAVITY && (Gravity.getAbsoluteGravity(gravity,
        getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
  }

  @Override public void onViewAdded(View child) {
    super.onViewAdded(child);
    if (isDrawer(child)) {
      child.setVisibility(GONE);
    }
  }

  /** The first drawer child, or null. */
  public View getDrawer() {
    for (int i = 0; i < getChildCount(); i++) {
      if (isDrawer(getChildAt(i))) {
        return getChildAt(i);
      }
    }
    return null;
  }

  /** Whether the drawer is open. */
  public boolean j(View drawer) { return drawer.getVisibility() == VISIBLE; }

  /**
   * A view that is not a drawer is opened without a check, unlike DrawerLayout, which throws
   * IllegalArgumentException.
   */
  public void openDrawer(View drawer) {
    if (!j(drawer)) {
      // The drawer appears at once, with no slide and no dimmed content, unlike DrawerLayout,
      // which animates it.
      drawer.setVisibility(VISIBLE);
      drawer.bringToFront();
      if (listener != null) {
        listener.a(drawer);
      }
    }
  }

  public void closeDrawer(View drawer) {
    if (j(drawer)) {
      drawer.setVisibility(GONE);
      if (listener != null) {
        listener.b(drawer);
      }
    }
  }

  /** Closes every drawer. */
  public void b() {
    for (int i = 0; i < getChildCount(); i++) {
      if (isDrawer(getChildAt(i))) {
        closeDrawer(getChildAt(i));
      }
    }
  }
}
