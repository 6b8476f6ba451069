// Stand-in for Dagger's members injector (outside library, not served under this name): a(T) fills the instance's fields.
package a;

public interface a_2<T> extends dagger.MembersInjector<T> {
  void a(T instance);

  // So one of these can stand where a dagger.MembersInjector is taken.
  default void injectMembers(T instance) {
    a(instance);
  }
}
