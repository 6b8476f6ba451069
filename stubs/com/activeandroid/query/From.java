// Stand-in for ActiveAndroid's query body (outside library, not served under this name): where(...), then execute or executeSingle.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {
  private final Class<? extends Model> type;
  private final boolean delete;
  private String where;
  private final List<String> args = new ArrayList<String>();
  private String limit;

  From(Class<? extends Model> type, boolean delete) {
    this.type = type;
    this.delete = delete;
  }

  /** Adds a clause, its values given as ? arguments; several clauses are joined with AND. */
  public From where(String clause, Object... values) {
    where = where == null ? "(" + clause + ")" : where + " AND (" + clause + ")";
    for (Object value : values) {
      args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }
    return this;
  }

  /** The matching rows; for a delete, removes them and gives an empty list. */
  @SuppressWarnings("unchecked")
  public <T extends Model> List<T> execute() {
    String[] values = args.toArray(new String[args.size()]);
    if (delete) {
      ActiveAndroid.getDatabase(type).delete(ActiveAndroid.getTableName(type), where, values);
      Model.notifyChange(type);
      // A delete gives an empty list here, while ActiveAndroid's From.execute returns null after a
      // delete.
      return Collections.emptyList();
    }
    return (List<T>) Model.query(type, where, values, null, limit);
  }

  public <T extends Model> T executeSingle() {
    limit = "1";
    List<T> rows = execute();
    return rows.isEmpty() ? null : rows.get(0);
  }
}
