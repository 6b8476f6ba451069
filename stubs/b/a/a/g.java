// Stand-in for a root shell library's interactive shell (outside library, not served under this name): a(command, code, listener) queues a command, a() closes.
package b.a.a;

import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

/**
 * Runs each queued command in turn through one long-lived sh or su process on a worker thread, and
 * finds where a command's output ends from an echoed marker carrying its exit status; when the
 * process cannot start, the open callback and every later command get SHELL_DIED, where the
 * library reports its own separate code for a shell that failed to start.
 */
public class g {
  /** Exit code given when the shell could not be started or died before a command ended. */
  public static final int SHELL_DIED = -2;

  private static final String END = "-end-of-command-";
  private static final Object CLOSE = new Object();

  private final e_2 builder;
  private final LinkedBlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();
  /** Released when stderr reaches a command's end marker, or ends. */
  private final Semaphore stderrDone = new Semaphore(0);
  private Process process;
  private List<String> current;

  g(e_2 builder, o openCallback) {
    this.builder = builder;
    try {
      process = new ProcessBuilder(builder.shell).start();
    } catch (IOException e) {
      Log.w("Shell", "Cannot start " + builder.shell, e);
    }
    // The open callback is the result of a first, empty command.
    queue.add(new Command("true", 0, openCallback));
    if (process != null) {
      startStderrReader();
    }
    Thread worker = new Thread(new Runnable() {
      @Override public void run() {
        work();
      }
    }, "Shell-" + builder.shell);
    worker.setDaemon(true);
    worker.start();
  }

  public void a(String command, int code, o listener) {
    queue.add(new Command(command, code, listener));
  }

  /** Runs the commands already queued, then ends the shell; does not wait. */
  public void a() {
    // Unlike the library's close, which blocks until the queued commands have finished, this only
    // queues the exit and returns at once.
    queue.add(CLOSE);
  }

  private void work() {
    BufferedReader stdout = process == null ? null
        : new BufferedReader(new InputStreamReader(process.getInputStream()));
    OutputStream stdin = process == null ? null : process.getOutputStream();
    while (true) {
      Object next;
      try {
        next = queue.take();
      } catch (InterruptedException e) {
        return;
      }
      if (next == CLOSE) {
        if (stdin != null) {
          try {
            stdin.write("exit\n".getBytes());
            stdin.close();
          } catch (IOException ignored) {
            process.destroy();
          }
        }
        return;
      }
      Command command = (Command) next;
      int exitCode = SHELL_DIED;
      List<String> output = Collections.synchronizedList(new ArrayList<String>());
      if (stdin != null) {
        synchronized (this) {
          current = output;
        }
        try {
          stdin.write((command.text + "\necho " + END + " $?\necho " + END + " >&2\n").getBytes());
          stdin.flush();
          for (String line = stdout.readLine(); line != null; line = stdout.readLine()) {
            int end = line.indexOf(END);
            if (end > 0) {
              output.add(line.substring(0, end));
              line(builder.stdoutListener, line.substring(0, end));
            }
            if (end >= 0) {
              exitCode = Integer.parseInt(line.substring(end + END.length()).trim());
              stderrDone.acquireUninterruptibly();
              break;
            }
            output.add(line);
            line(builder.stdoutListener, line);
          }
        } catch (IOException | NumberFormatException e) {
          Log.w("Shell", "Command failed: " + command.text, e);
        }
        synchronized (this) {
          current = null;
        }
      }
      result(command, exitCode, new ArrayList<String>(output));
    }
  }

  private void startStderrReader() {
    final BufferedReader stderr = new BufferedReader(new InputStreamReader(process.getErrorStream()));
    Thread reader = new Thread(new Runnable() {
      @Override public void run() {
        try {
          for (String line = stderr.readLine(); line != null; line = stderr.readLine()) {
            int end = line.indexOf(END);
            if (end != 0) {
              line = end > 0 ? line.substring(0, end) : line;
              synchronized (g.this) {
                if (builder.wantStderr && current != null) {
                  current.add(line);
                }
              }
              line(builder.stderrListener, line);
            }
            if (end >= 0) {
              stderrDone.release();
            }
          }
        } catch (IOException ignored) {
          // The shell has ended.
        }
        stderrDone.release(Integer.MAX_VALUE / 2);
      }
    }, "Shell-stderr");
    reader.setDaemon(true);
    reader.start();
  }

  private void line(final q listener, final String line) {
    if (!builder.quiet) {
      Log.d("Shell", line);
    }
    if (listener != null) {
      deliver(new Runnable() {
        @Override public void run() {
          listener.a(line);
        }
      });
    }
  }

  private void result(final Command command, final int exitCode, final List<String> output) {
    if (command.listener != null) {
      deliver(new Runnable() {
        @Override public void run() {
          command.listener.a(command.code, exitCode, output);
        }
      });
    }
  }

  private void deliver(Runnable runnable) {
    Handler handler = builder.handler;
    // Once the handler's looper has quit (the shell closed), callbacks run on the shell's thread.
    if (handler == null || !handler.post(runnable)) {
      runnable.run();
    }
  }

  private static final class Command {
    final String text;
    final int code;
    final o listener;

    Command(String text, int code, o listener) {
      this.text = text;
      this.code = code;
      this.listener = listener;
    }
  }
}
