// Stand-in for a crash-reporting service (outside library, not served under this name): e() the instance; c.a(...) keeps what it is given in the log.
package com.b.a;

import android.util.Log;

public class a_2 {
  private static final a_2 INSTANCE = new a_2();

  public final Core c = new Core();

  public static a_2 e() {
    return INSTANCE;
  }

  public static class Core {
    public void a(int priority, String tag, String message) {
      Log.println(priority, tag == null ? "Crash" : tag, message == null ? "" : message);
    }

    public void a(Throwable t) {
      Log.e("Crash", "Logged exception", t);
    }
  }
}
