// Stand-in for the design library's Snackbar under the name and members the code calls.
package android.support.design.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar with a message and an optional action button, added at the bottom of the window's
 * content. It goes away when its action is clicked or its time is up, and tells its Callback why.
 */
public class Snackbar {

  /** Hears why the bar went away. */
  public static class Callback {
    public static final int DISMISS_EVENT_ACTION = 1;
    public static final int DISMISS_EVENT_TIMEOUT = 2;

    public void onDismissed(Snackbar snackbar, int event) {}
  }

  final ViewGroup parent;
  final LinearLayout view;
  final TextView text;
  final int duration;
  final Handler handler = new Handler(Looper.getMainLooper());
  Callback callback;
  boolean shown;

  Snackbar(ViewGroup parent, CharSequence message, int duration) {
    this.parent = parent;
    this.duration = duration;
    view = new LinearLayout(parent.getContext());
    view.setBackgroundColor(0xff323232);
    text = new TextView(parent.getContext());
    text.setTextColor(0xffffffff);
    text.setText(message);
    view.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
  }

  /**
   * Makes a bar for the window holding the view. Duration: -2 until dismissed, -1 short, 0 long,
   * or milliseconds.
   */
  public static Snackbar a(View view, int resId, int duration) {
    View content = view.getRootView().findViewById(android.R.id.content);
    // Unlike the library, which walks up to a CoordinatorLayout or the content frame, this takes
    // the content view or else the given view.
    ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) view;
    return new Snackbar(parent, view.getResources().getText(resId), duration);
  }

  /** Adds an action button; clicking it runs the listener and dismisses the bar. */
  public Snackbar a(int resId, View.OnClickListener listener) {
    Button action = new Button(parent.getContext());
    action.setText(resId);
    action.setOnClickListener(v -> {
      // With a null listener the button still shows here; the library hides the action then.
      if (listener != null) {
        listener.onClick(v);
      }
      dismiss(Callback.DISMISS_EVENT_ACTION);
    });
    view.addView(action);
    return this;
  }

  public Snackbar a(Callback callback) {
    this.callback = callback;
    return this;
  }

  /** Shows the bar. */
  public void a() {
    // Unlike the library, showing a second bar does not dismiss the first, and nothing animates.
    parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    shown = true;
    if (duration != -2) {
      handler.postDelayed(() -> dismiss(Callback.DISMISS_EVENT_TIMEOUT),
          duration > 0 ? duration : duration == -1 ? 1500 : 2750);
    }
  }

  void dismiss(int event) {
    if (!shown) {
      return;
    }
    shown = false;
    handler.removeCallbacksAndMessages(null);
    parent.removeView(view);
    if (callback != null) {
      callback.onDismissed(this, event);
    }
  }
}
