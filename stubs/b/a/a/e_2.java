// Stand-in for a root shell library's interactive shell builder (outside library, not served under this name): a() use su, a(boolean) stderr in results, a(Handler), a/b(line listener) stdout/stderr, a(o) open.
package b.a.a;

import android.os.Handler;

public class e_2 {
  String shell = "sh";
  boolean wantStderr;
  boolean quiet;
  Handler handler;
  q stdoutListener;
  q stderrListener;

  public e_2 a() {
    shell = "su";
    return this;
  }

  public e_2 a(boolean wantStderr) {
    this.wantStderr = wantStderr;
    return this;
  }

  /** With true, lines are not also written to the log. */
  public e_2 b(boolean quiet) {
    this.quiet = quiet;
    return this;
  }

  public e_2 a(Handler handler) {
    this.handler = handler;
    return this;
  }

  public e_2 a(q listener) {
    stdoutListener = listener;
    return this;
  }

  public e_2 b(q listener) {
    stderrListener = listener;
    return this;
  }

  /** Starts the shell; openCallback gets exit code 0 once it runs commands, nonzero when it cannot. */
  public g a(o openCallback) {
    return new g(this, openCallback);
  }
}
