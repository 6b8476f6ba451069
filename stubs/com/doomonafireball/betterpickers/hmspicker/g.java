// Stand-in for a duration picker's handler (outside library, not served under this name): a(View) gets the picker's view, a(reference, h, m, s) the chosen time.
package com.doomonafireball.betterpickers.hmspicker;

import android.view.View;

public interface g {
  void a(int reference, int hours, int minutes, int seconds);

  void a(View view);
}
