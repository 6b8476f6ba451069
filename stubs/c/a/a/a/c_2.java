// Stand-in for a typed String preference (outside library, not served under this name): a() reads, a(value) writes.
package c.a.a.a;

import android.content.SharedPreferences;

public class c_2 {
  private final SharedPreferences preferences;
  private final String key;
  private final String defaultValue;

  public c_2(SharedPreferences preferences, String key, String defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public String a() {
    return preferences.getString(key, defaultValue);
  }

  public void a(String value) {
    preferences.edit().putString(key, value).apply();
  }
}
