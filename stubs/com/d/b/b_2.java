// Stand-in for an annotation-driven event bus (outside library, not served under this name): a(o) registers, b(o) unregisters, c(event) posts.
package com.d.b;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class b_2 {
  private final Map<Object, List<Method>> subscribers = new LinkedHashMap<Object, List<Method>>();

  /** Registers every public method of o (inherited ones too) annotated @l with one parameter. */
  public void a(Object o) {
    List<Method> methods = new ArrayList<Method>();
    for (Method method : o.getClass().getMethods()) {
      if (method.isAnnotationPresent(l.class) && method.getParameterTypes().length == 1) {
        method.setAccessible(true);
        methods.add(method);
      }
    }
    synchronized (subscribers) {
      subscribers.put(o, methods);
    }
  }

  public void b(Object o) {
    synchronized (subscribers) {
      subscribers.remove(o);
    }
  }

  /** Calls, on the posting thread, each registered method whose parameter type takes the event. */
  public void c(Object event) {
    List<Map.Entry<Object, List<Method>>> targets;
    synchronized (subscribers) {
      targets = new ArrayList<Map.Entry<Object, List<Method>>>(subscribers.entrySet());
    }
    for (Map.Entry<Object, List<Method>> target : targets) {
      for (Method method : target.getValue()) {
        if (method.getParameterTypes()[0].isInstance(event)) {
          try {
            method.invoke(target.getKey(), event);
          } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
          } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
              throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
              throw (Error) cause;
            }
            throw new RuntimeException(cause);
          }
        }
      }
    }
  }
}
