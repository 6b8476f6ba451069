/*
 * Builds typed preference wrappers over the app's default SharedPreferences. Every wrapper takes
 * its key from a string resource and its default from a resource, except StorageLocation, whose
 * default is FileUtils.externalStoragePath. The adapters in PreferenceModule$$ModuleAdapter call
 * these methods with the resolved SharedPreferences and Application. The one derived value, the
 * countdown Integer, is parsed from the Countdown StringPreference.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalvivex.rec.R;
import com.dalvivex.rec.util.FileUtils;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.IntPreference;
import info.metadude.android.typedpreferences.StringPreference;

import javax.inject.Singleton;

public final class PreferenceModule {

  /**
   * The default preferences file belongs to the application package, so every wrapper below reads
   * and writes the same store. Two wrappers built with the same key therefore see each other's
   * changes.
   */
  SharedPreferences provideSharedPreferences(Application app) {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  StringPreference provideCountdownPreference(SharedPreferences prefs, Application app) {

    return new StringPreference(prefs, app.getString(R.string.pref_key_countdown),
        app.getString(R.string.pref_default_countdown));
  }

  Integer provideCountdown(StringPreference countdownPref) {

    // parseInt runs on whatever string the preference holds. A stored "5" gives 5, while a value
    // such as "5s" throws NumberFormatException out of the injection that asked for it.
    return Integer.parseInt(countdownPref.get());
  }

  BooleanPreference provideScreenOff(SharedPreferences prefs, Application app) {

    // The default comes from a boolean resource and not from code, so it can vary by resource
    // configuration. The key also comes from a resource, and it must match the key the settings
    // screen writes under.
    return new BooleanPreference(prefs, app.getString(R.string.pref_key_screen),
        app.getResources().getBoolean(R.bool.pref_default_screen));
  }

  BooleanPreference provideShake(SharedPreferences prefs, Application app) {

    return new BooleanPreference(prefs, app.getString(R.string.pref_key_shake),
        app.getResources().getBoolean(R.bool.pref_default_shake));
  }

  BooleanPreference provideTouches(SharedPreferences prefs, Application app) {

    return new BooleanPreference(prefs, app.getString(R.string.pref_key_touches),
        app.getResources().getBoolean(R.bool.pref_default_touches));
  }

  /**
   * This is the only provider method in this class that carries Singleton. It matches the
   * singleton flag its adapter passes, so injection points share one wrapper.
   */
  @Singleton
  BooleanPreference provideRecordingNotification(SharedPreferences prefs, Application app) {

    return new BooleanPreference(prefs, app.getString(R.string.pref_key_recording_notif),
        app.getResources().getBoolean(R.bool.pref_default_recording_notif));
  }

  BooleanPreference provideFinishedNotification(SharedPreferences prefs, Application app) {

    return new BooleanPreference(prefs, app.getString(R.string.pref_key_finished_notif),
        app.getResources().getBoolean(R.bool.pref_default_finished_notif));
  }

  BooleanPreference provideNotificationStatus(SharedPreferences prefs, Application app) {

    return new BooleanPreference(prefs, app.getString(R.string.pref_key_notif_status),
        app.getResources().getBoolean(R.bool.pref_default_notif_status));
  }

  BooleanPreference provideMinimise(SharedPreferences prefs, Application app) {

    return new BooleanPreference(prefs, app.getString(R.string.pref_key_minimise),
        app.getResources().getBoolean(R.bool.pref_default_minimise));
  }

  StringPreference provideRootRequest(SharedPreferences prefs, Application app) {

    return new StringPreference(prefs, app.getString(R.string.pref_key_root),
        app.getString(R.string.pref_default_root));
  }

  IntPreference provideVersionCode(SharedPreferences prefs, Application app) {

    // The default is an integer resource, and it is read through getInteger and not getString.
    return new IntPreference(prefs, app.getString(R.string.pref_key_version_code),
        app.getResources().getInteger(R.integer.pref_default_version_code));
  }

  StringPreference provideLogLevel(SharedPreferences prefs, Application app) {

    return new StringPreference(prefs, app.getString(R.string.pref_key_log_level),
        app.getString(R.string.pref_default_log_level));
  }

  StringPreference provideStorageLocation(SharedPreferences prefs, Application app) {

    // The default is the static FileUtils.externalStoragePath as it stands when this method runs,
    // not a resource value. Whatever value that field holds at that point becomes the fallback.
    return new StringPreference(prefs, app.getString(R.string.pref_key_storage_location),
        FileUtils.externalStoragePath);
  }

  BooleanPreference provideAutoRotate(SharedPreferences prefs, Application app) {

    // Like the other boolean preferences, the key comes from a string resource and the default
    // comes from a bool resource.
    return new BooleanPreference(prefs, app.getString(R.string.pref_key_auto_rotate),
        app.getResources().getBoolean(R.bool.pref_default_auto_rotate));
  }
}
