// Stand-in for Dagger's factory (outside library, not served under this name): a provider that builds its value.
package a.a;

public interface a_2<T> extends e.a.a_2<T> {
}
