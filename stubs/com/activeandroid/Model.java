// Stand-in for ActiveAndroid's model base (outside library, not served under this name): a row of the class's @Table, its @Column fields saved and loaded over SQLite; queries give back one object per row, read afresh.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.content.ContentProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Model {
  /** The objects that queries have given out, by table and row id. */
  private static final Map<String, Model> cache = new HashMap<String, Model>();

  private Long mId;

  public final Long getId() {
    return mId;
  }

  /** Inserts the row, or updates it once it has an id; column conflict actions apply. */
  public final Long save() {
    Class<? extends Model> type = getClass();
    SQLiteDatabase db = ActiveAndroid.getDatabase(type);
    String table = ActiveAndroid.getTableName(type);
    ContentValues values = new ContentValues();
    try {
      for (Field field : ActiveAndroid.getColumnFields(type)) {
        put(values, ActiveAndroid.getColumnName(field), field.get(this));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    // When the update hits no row, this falls back to an insert, unlike ActiveAndroid, where a set
    // id always means update.
    if (mId == null || db.update(table, values, ActiveAndroid.getIdName(type) + " = ?",
        new String[] {mId.toString()}) == 0) {
      if (mId != null) {
        values.put(ActiveAndroid.getIdName(type), mId);
      }
      long id = db.insert(table, null, values);
      mId = id == -1 ? null : id;
    }
    notifyChange(type);
    return mId;
  }

  public static <T extends Model> T load(Class<T> type, long id) {
    List<T> rows = query(type, ActiveAndroid.getIdName(type) + " = ?", new String[] {String.valueOf(id)}, null, null);
    return rows.isEmpty() ? null : rows.get(0);
  }

  static void clearCache() {
    synchronized (cache) {
      cache.clear();
    }
  }

  /** The rows of the type's table that match the selection, in the given order. */
  public static <T extends Model> List<T> query(Class<T> type, String selection, String[] args,
      String orderBy, String limit) {
    Cursor cursor = ActiveAndroid.getDatabase(type).query(ActiveAndroid.getTableName(type), null,
        selection, args, null, null, orderBy, limit);
    List<T> rows = new ArrayList<T>();
    try {
      while (cursor.moveToNext()) {
        String key = ActiveAndroid.getTableName(type) + ":"
            + cursor.getLong(cursor.getColumnIndexOrThrow(ActiveAndroid.getIdName(type)));
        T row;
        synchronized (cache) {
          row = type.cast(cache.get(key));
          if (row == null) {
            row = type.getDeclaredConstructor().newInstance();
            cache.put(key, row);
          }
        }
        row.loadFromCursor(cursor);
        rows.add(row);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    } finally {
      cursor.close();
    }
    return rows;
  }

  /** Tells the content observers of the type's table that it changed. */
  public static void notifyChange(Class<? extends Model> type) {
    ActiveAndroid.getContext().getContentResolver().notifyChange(ContentProvider.createUri(type, null), null);
  }

  final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
    Class<? extends Model> type = getClass();
    mId = cursor.getLong(cursor.getColumnIndexOrThrow(ActiveAndroid.getIdName(type)));
    for (Field field : ActiveAndroid.getColumnFields(type)) {
      int index = cursor.getColumnIndex(ActiveAndroid.getColumnName(field));
      if (index < 0) {
        continue;
      }
      Class<?> t = field.getType();
      if (cursor.isNull(index)) {
        if (!t.isPrimitive()) {
          field.set(this, null);
        }
      } else if (t == String.class) {
        field.set(this, cursor.getString(index));
      } else if (t == long.class || t == Long.class) {
        field.set(this, cursor.getLong(index));
      } else if (t == int.class || t == Integer.class) {
        field.set(this, cursor.getInt(index));
      } else if (t == boolean.class || t == Boolean.class) {
        field.set(this, cursor.getInt(index) != 0);
      } else {
        // Only String, long, int and boolean fields load, unlike ActiveAndroid, which also reads
        // float, double, byte[], enums and Model references.
        throw new IllegalArgumentException("Unsupported column type " + t);
      }
    }
  }

  private static void put(ContentValues values, String column, Object value) {
    if (value == null) {
      values.putNull(column);
    } else if (value instanceof Boolean) {
      values.put(column, (Boolean) value ? 1 : 0);
    } else if (value instanceof Number) {
      // Every Number is stored as a long, so float and double lose their fraction, unlike
      // ActiveAndroid, which keeps them as REAL.
      values.put(column, ((Number) value).longValue());
    } else {
      values.put(column, value.toString());
    }
  }
}
