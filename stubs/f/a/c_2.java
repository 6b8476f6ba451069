// Stand-in for a logging facade's tree (outside library, not served under this name): receives every log call with priority, tag, message and throwable.
package f.a;

public abstract class c_2 {
  protected abstract void a(int priority, String tag, String message, Throwable t);
}
