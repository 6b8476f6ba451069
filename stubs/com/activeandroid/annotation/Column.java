// Stand-in for ActiveAndroid's column annotation (outside library, not served under this name): a model field's column, optionally unique with a conflict action.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
  /** SQLite's conflict clauses the code uses. */
  enum ConflictAction { FAIL, REPLACE }

  String name() default "";

  boolean unique() default false;

  ConflictAction onUniqueConflict() default ConflictAction.FAIL;
}
