// Stand-in for a root shell library's command result listener (outside library, not served under this name): a(command code, exit code, output lines).
package b.a.a;

import java.util.List;

public interface o {
  void a(int commandCode, int exitCode, List<String> output);
}
