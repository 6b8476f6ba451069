// Stand-in for ActiveAndroid's update query (outside library, not served under this name): new Update(type).set("Col = ?", v).where(...).execute().
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class Update {
  private final Class<? extends Model> type;
  private String set;
  private String where;
  private final List<Object> args = new ArrayList<Object>();

  public Update(Class<? extends Model> type) {
    this.type = type;
  }

  public Update set(String set, Object... values) {
    this.set = set;
    add(values);
    return this;
  }

  public Update where(String where, Object... values) {
    this.where = where;
    add(values);
    return this;
  }

  public void execute() {
    ActiveAndroid.getDatabase(type).execSQL("UPDATE " + ActiveAndroid.getTableName(type) + " SET " + set
        + (where == null ? "" : " WHERE " + where), args.toArray());
    Model.notifyChange(type);
  }

  private void add(Object[] values) {
    for (Object value : values) {
      args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
    }
  }
}
