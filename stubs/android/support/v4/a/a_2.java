// Stand-in for the support library's ContextCompat under the obfuscated name the code calls.
package android.support.v4.a;

import android.content.Context;
import android.os.Process;

/**
 * Unlike ContextCompat, b always calls Context.getColor, with no fallback below API 23.
 */
public class a_2 {
  /** Permission check: PERMISSION_GRANTED or PERMISSION_DENIED. */
  public static int a(Context context, String permission) {
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }

  /** A colour from the resources. */
  public static int b(Context context, int id) { return context.getColor(id); }
}
