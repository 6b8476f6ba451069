// Stand-in for a root shell library's line listener (outside library, not served under this name): a(line) gets each output line as it comes.
package b.a.a;

public interface q {
  void a(String line);
}
