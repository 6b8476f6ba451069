// Stand-in for a duration picker's builder (outside library, not served under this name): a(FragmentManager), a(style), a(handler), a() shows the dialog.
package com.doomonafireball.betterpickers.hmspicker;

import android.app.FragmentManager;

public class c_2 {
  private FragmentManager manager;
  private int style;
  private g handler;
  private int reference = -1;

  public c_2 a(FragmentManager manager) {
    this.manager = manager;
    return this;
  }

  public c_2 a(int style) {
    this.style = style;
    return this;
  }

  public c_2 a(g handler) {
    this.handler = handler;
    return this;
  }

  public void a() {
    HmsPickerDialogFragment dialog = new HmsPickerDialogFragment();
    dialog.handler = handler;
    dialog.reference = reference;
    dialog.style = style;
    dialog.show(manager, "hms_dialog");
  }
}
