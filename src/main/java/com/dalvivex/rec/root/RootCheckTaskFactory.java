package com.dalvivex.rec.root;

/**
 * Each get() builds a new task, because an AsyncTask can only be executed once.
 */
public final class RootCheckTaskFactory implements a.a.a_2 {

  private final a.a_2 membersInjector;
  private final e.a.a_2 busProvider;

  public RootCheckTaskFactory(a.a_2 membersInjector, e.a.a_2 busProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public RootCheckTask get() {
    RootCheckTask task = new RootCheckTask((com.d.b.b_2) busProvider.b());
    // Members are injected after construction, once the bus is already set.
    membersInjector.a(task);
    return task;
  }

  @Override public Object b() {
    return get();
  }

  public static a.a.a_2 create(a.a_2 membersInjector, e.a.a_2 busProvider) {
    return new RootCheckTaskFactory(membersInjector, busProvider);
  }
}
