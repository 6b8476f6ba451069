// Stand-in for ActiveAndroid's entry point (outside library, not served under this name): initialize(Context) opens the database the models live in.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
  private static Context context;
  private static SQLiteOpenHelper helper;
  private static final Set<Class<?>> created = new HashSet<Class<?>>();

  private ActiveAndroid() {
  }

  /** Opens the database of this application; again for another application (a new test). */
  public static synchronized void initialize(Context ctx) {
    Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    // A new application context opens a fresh database, unlike ActiveAndroid, which ignores every
    // initialize after the first.
    if (app == context) {
      return;
    }
    context = app;
    created.clear();
    Model.clearCache();
    // The name and version are fixed and onUpgrade does nothing, unlike ActiveAndroid, which reads
    // them from manifest metadata and runs migration scripts.
    helper = new SQLiteOpenHelper(app, "Application.db", null, 1) {
      @Override public void onCreate(SQLiteDatabase db) {
        // Tables are made from the model classes as they are first used.
      }

      @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
    };
  }

  public static synchronized Context getContext() {
    if (context == null) {
      throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
    }
    return context;
  }

  /** The database, with the table of the given model class made if it is not there yet. */
  public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
    getContext();
    SQLiteDatabase db = helper.getWritableDatabase();
    // Tables are made one class at a time on first use, unlike ActiveAndroid, which creates every
    // model table when the database is created.
    if (created.add(type)) {
      StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(type))
          .append(" (").append(getIdName(type)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
      for (Field field : getColumnFields(type)) {
        Column column = field.getAnnotation(Column.class);
        sql.append(", ").append(getColumnName(field)).append(' ').append(sqlType(field.getType()));
        if (column.unique()) {
          sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
        }
      }
      db.execSQL(sql.append(')').toString());
    }
    return db;
  }

  public static String getTableName(Class<? extends Model> type) {
    return type.getAnnotation(Table.class).name();
  }

  public static String getIdName(Class<? extends Model> type) {
    return type.getAnnotation(Table.class).id();
  }

  /** The @Column fields of the class and its superclasses. */
  static List<Field> getColumnFields(Class<?> type) {
    List<Field> fields = new ArrayList<Field>();
    for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }

  static String getColumnName(Field field) {
    String name = field.getAnnotation(Column.class).name();
    return name.length() > 0 ? name : field.getName();
  }

  private static String sqlType(Class<?> type) {
    // Every field that is not a String becomes INTEGER, unlike ActiveAndroid, which maps float and
    // double to REAL and byte[] to BLOB.
    return type == String.class ? "TEXT" : "INTEGER";
  }
}
