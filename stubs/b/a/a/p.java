// Stand-in for a root shell library's one-shot su runner (outside library, not served under this name): a() su available, a(command) its output lines as root.
package b.a.a;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class p {
  private static final String END = "-end-of-su-command-";

  private p() {
  }

  /** True when su runs commands as uid 0. */
  public static boolean a() {
    List<String> output = a("id");
    if (output != null) {
      for (String line : output) {
        if (line.contains("uid=0")) {
          return true;
        }
      }
    }
    return false;
  }

  /** Runs the command through su; null when su could not run it. */
  public static List<String> a(String command) {
    try {
      ProcessBuilder builder = new ProcessBuilder("su").redirectErrorStream(true);
      // The device's ps columns (USER PID PPID VSIZE RSS WCHAN NAME) from a procps ps.
      builder.environment().put("PS_FORMAT", "user,pid,ppid,vsz,rss,wchan,comm");
      Process process = builder.start();
      OutputStream stdin = process.getOutputStream();
      stdin.write((command + "\necho " + END + "\nexit\n").getBytes("UTF-8"));
      stdin.flush();
      stdin.close();
      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
      List<String> output = new ArrayList<String>();
      boolean ended = false;
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        if (line.equals(END)) {
          ended = true;
        } else {
          output.add(line);
        }
      }
      process.waitFor();
      return ended ? output : null;
    } catch (Exception e) {
      return null;
    }
  }
}
