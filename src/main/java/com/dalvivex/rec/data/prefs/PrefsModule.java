package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalvivex.rec.R;
import com.dalvivex.rec.helper.StorageUtils;

/**
 * Provides the {@link SharedPreferences} instance and the app's preferences.
 */
public final class PrefsModule {

    /**
     * The app's default SharedPreferences file, which all preference wrappers below share.
     */
    public SharedPreferences providePreferences(Application app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Reads the preference's current string value each call. It matches readPreferenceValue.
     */
    String readFirstString(c.a.a.a.c_2 preference) {
        return preference.a();
    }

    /**
     * Reads the preference's current string value each call. It matches readFirstString.
     */
    String readPreferenceValue(c.a.a.a.c_2 preference) {
        return preference.a();
    }

    /**
     * The stored string must be a plain integer, for example "5" gives 5. Any other value throws
     * NumberFormatException.
     */
    int providesFirstInt(c.a.a.a.c_2 preference) {
        return Integer.parseInt(preference.a());
    }

    /**
     * The countdown is stored as a string and parsed to an int only when it is read.
     */
    c.a.a.a.c_2 provideCountdown(SharedPreferences preferences, Application application) {
        return new c.a.a.a.c_2(
            preferences,
            application.getString(R.string.pref_key_countdown),
            application.getString(R.string.pref_default_countdown));
    }

    /**
     * The default is the first record directory candidate, so getRecordDirCandidates must return
     * at least one entry.
     */
    public c.a.a.a.c_2 provideStorageLocation(SharedPreferences preferences, Application application) {
        return new c.a.a.a.c_2(
            preferences,
            application.getString(R.string.pref_key_storage_location),
        StorageUtils.getRecordDirCandidates()[0]);
    }

    /**
     * The boolean preferences below each take their default from a bool resource with a matching
     * name.
     */
    c.a.a.a.a_2 provideMinimise(SharedPreferences preferences, Application application) {
        return new c.a.a.a.a_2(
            preferences,
            application.getString(R.string.pref_key_minimise),
            application.getResources().getBoolean(R.bool.pref_default_minimise));
    }

    c.a.a.a.a_2 provideRecordingNotif(SharedPreferences preferences, Application application) {
        return new c.a.a.a.a_2(
            preferences,
            application.getString(R.string.pref_key_recording_notif),
            application.getResources().getBoolean(R.bool.pref_default_recording_notif));
    }

    c.a.a.a.a_2 provideFinishedNotif(SharedPreferences preferences, Application application) {
        return new c.a.a.a.a_2(
            preferences,
            application.getString(R.string.pref_key_finished_notif),
            application.getResources().getBoolean(R.bool.pref_default_finished_notif));
    }

    c.a.a.a.a_2 provideNotifStatus(SharedPreferences preferences, Application application) {
        return new c.a.a.a.a_2(
            preferences,
            application.getString(R.string.pref_key_notif_status),
            application.getResources().getBoolean(R.bool.pref_default_notif_status));
    }

    /**
     * The stored value is the log level string that ToastTree compares against.
     */
    c.a.a.a.c_2 provideLogLevel(SharedPreferences preferences, Application application) {
        return new c.a.a.a.c_2(
            preferences,
            application.getString(R.string.pref_key_log_level),
            application.getString(R.string.pref_default_log_level));
    }

    c.a.a.a.a_2 provideAutoRotate(SharedPreferences preferences, Application application) {
        return new c.a.a.a.a_2(
            preferences,
            application.getString(R.string.pref_key_auto_rotate),
            application.getResources().getBoolean(R.bool.pref_default_auto_rotate));
    }

    c.a.a.a.a_2 provideScreen(SharedPreferences preferences, Application application) {
        return new c.a.a.a.a_2(
            preferences,
            application.getString(R.string.pref_key_screen),
            application.getResources().getBoolean(R.bool.pref_default_screen));
    }

    public c.a.a.a.a_2 provideShake(SharedPreferences preferences, Application application) {
        return new c.a.a.a.a_2(
            preferences,
            application.getString(R.string.pref_key_shake),
            application.getResources().getBoolean(R.bool.pref_default_shake));
    }

    public c.a.a.a.a_2 provideTouches(SharedPreferences preferences, Application application) {
        return new c.a.a.a.a_2(
            preferences,
            application.getString(R.string.pref_key_touches),
            application.getResources().getBoolean(R.bool.pref_default_touches));
    }

    c.a.a.a.c_2 provideRoot(SharedPreferences preferences, Application application) {
        return new c.a.a.a.c_2(
            preferences,
            application.getString(R.string.pref_key_root),
            application.getString(R.string.pref_default_root));
    }

    /**
     * An integer preference, with its default taken from an integer resource.
     */
    public c.a.a.a.b_2 provideVersionCode(SharedPreferences preferences, Application application) {
        return new c.a.a.a.b_2(
            preferences,
            application.getString(R.string.pref_key_version_code),
            application.getResources().getInteger(R.integer.pref_default_version_code));
    }

    /**
     * The default is the record directory URI stored as a string.
     */
    public c.a.a.a.c_2 provideFileDescriptor(SharedPreferences preferences, Application application) {
        return new c.a.a.a.c_2(
            preferences,
            application.getString(R.string.pref_key_file_descriptor),
            StorageUtils.getRecDirUri().toString());
    }
}
