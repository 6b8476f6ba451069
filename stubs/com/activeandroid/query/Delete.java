// Stand-in for ActiveAndroid's delete query (outside library, not served under this name): new Delete().from(type).where(...).execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {
  public From from(Class<? extends Model> type) {
    return new From(type, true);
  }
}
