// Stand-in for a duration picker's entry (outside library, not served under this name): hours, minutes and seconds fields checked against setMinTime and a(max, message).
package com.doomonafireball.betterpickers.hmspicker;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HmsPicker extends LinearLayout {
  private final EditText[] fields = new EditText[3];
  private int minTime;
  private int maxTime = Integer.MAX_VALUE;
  private String message;

  public HmsPicker(Context context) {
    super(context);
    String[] units = {"h", "m", "s"};
    for (int i = 0; i < fields.length; i++) {
      fields[i] = new EditText(context);
      fields[i].setInputType(InputType.TYPE_CLASS_NUMBER);
      fields[i].setEms(2);
      addView(fields[i]);
      TextView unit = new TextView(context);
      unit.setText(units[i]);
      addView(unit);
    }
  }

  /** The least total time in seconds. */
  public void setMinTime(int seconds) {
    minTime = seconds;
  }

  /** The greatest total time in seconds, and the message shown when the entry is outside the range. */
  public void a(int maxSeconds, String message) {
    maxTime = maxSeconds;
    this.message = message;
  }

  void setTime(int hours, int minutes, int seconds) {
    fields[0].setText(String.valueOf(hours));
    fields[1].setText(String.valueOf(minutes));
    fields[2].setText(String.valueOf(seconds));
  }

  /** The entry as hours, minutes and seconds, or null (with the message shown) when it is out of range. */
  int[] getTime() {
    int[] time = new int[3];
    for (int i = 0; i < fields.length; i++) {
      String text = fields[i].getText().toString().trim();
      time[i] = text.length() == 0 ? 0 : Integer.parseInt(text);
    }
    int total = time[0] * 3600 + time[1] * 60 + time[2];
    if (total < minTime || total > maxTime) {
      fields[0].setError(message);
      return null;
    }
    return time;
  }
}
