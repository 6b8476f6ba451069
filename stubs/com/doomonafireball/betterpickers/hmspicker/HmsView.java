// Stand-in for a duration picker's display (outside library, not served under this name): a(h, m1, m2, s1, s2) shows h:mm:ss.
package com.doomonafireball.betterpickers.hmspicker;

import android.content.Context;
import android.widget.TextView;

public class HmsView extends TextView {
  int hours;
  int minutes;
  int seconds;

  public HmsView(Context context) {
    super(context);
  }

  /** Shows hours and the digits of minutes and seconds, e.g. 0, 0, 5, 0, 0 as 0:05:00. */
  public void a(int hours, int minutesTens, int minutesOnes, int secondsTens, int secondsOnes) {
    this.hours = hours;
    this.minutes = minutesTens * 10 + minutesOnes;
    this.seconds = secondsTens * 10 + secondsOnes;
    setText(String.format("%d:%d%d:%d%d", hours, minutesTens, minutesOnes, secondsTens, secondsOnes));
  }
}
