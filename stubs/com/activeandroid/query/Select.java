// Stand-in for ActiveAndroid's select query (outside library, not served under this name): new Select().from(type).where(...).execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
  public From from(Class<? extends Model> type) {
    return new From(type, false);
  }
}
