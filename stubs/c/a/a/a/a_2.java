// Stand-in for a typed boolean preference (outside library, not served under this name): a() reads, a(value) writes.
package c.a.a.a;

import android.content.SharedPreferences;

public class a_2 {
  private final SharedPreferences preferences;
  private final String key;
  private final boolean defaultValue;

  public a_2(SharedPreferences preferences, String key, boolean defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public boolean a() {
    return preferences.getBoolean(key, defaultValue);
  }

  public void a(boolean value) {
    preferences.edit().putBoolean(key, value).apply();
  }
}
