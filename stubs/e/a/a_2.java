// Stand-in for the javax.inject provider under its obfuscated name (outside library, not served under this name): b() gives the value.
package e.a;

public interface a_2<T> extends javax.inject.Provider<T> {
  T b();

  // So one of these can stand where a javax.inject.Provider is taken.
  default T get() {
    return b();
  }
}
