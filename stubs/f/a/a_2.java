// Stand-in for a static logging facade (outside library, not served under this name): a debug, b info (error with a throwable), c warn, d error; each call goes to every planted tree.
package f.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
  private static final List<c_2> TREES = new ArrayList<c_2>();

  private a_2() {
  }

  public static void plant(c_2 tree) {
    synchronized (TREES) {
      TREES.add(tree);
    }
  }

  public static void a(String message, Object... args) {
    log(Log.DEBUG, null, message, args);
  }

  public static void a(Throwable t, String message, Object... args) {
    log(Log.DEBUG, t, message, args);
  }

  public static void b(String message, Object... args) {
    log(Log.INFO, null, message, args);
  }

  public static void b(Throwable t, String message, Object... args) {
    log(Log.ERROR, t, message, args);
  }

  public static void c(String message, Object... args) {
    log(Log.WARN, null, message, args);
  }

  public static void d(String message, Object... args) {
    log(Log.ERROR, null, message, args);
  }

  private static void log(int priority, Throwable t, String message, Object... args) {
    if (message != null && args != null && args.length > 0) {
      message = String.format(message, args);
    }
    String tag = callerTag();
    List<c_2> trees;
    synchronized (TREES) {
      trees = new ArrayList<c_2>(TREES);
    }
    for (c_2 tree : trees) {
      tree.a(priority, tag, message, t);
    }
  }

  /** The simple name of the class that called the facade. */
  private static String callerTag() {
    for (StackTraceElement element : new Throwable().getStackTrace()) {
      String name = element.getClassName();
      if (!name.equals(a_2.class.getName())) {
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
      }
    }
    return null;
  }
}
