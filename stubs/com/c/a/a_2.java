// Stand-in for a status bar tint manager (outside library, not served under this name): a view drawn behind the translucent status bar; a(true) shows it, a(color) colours it.
package com.c.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class a_2 {
  private final View tintView;

  public a_2(Activity activity) {
    int height = 0;
    int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (id > 0) {
      height = activity.getResources().getDimensionPixelSize(id);
    }
    tintView = new View(activity);
    tintView.setVisibility(View.GONE);
    ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView,
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
  }

  public void a(boolean enabled) {
    tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  public void a(int color) {
    tintView.setBackgroundColor(color);
  }
}
