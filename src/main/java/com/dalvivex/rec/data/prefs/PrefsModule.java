/*
 * Builds typed preference wrappers over the app's default SharedPreferences. Each provide method
 * takes the SharedPreferences and the Application. It looks up its key in string resources and
 * takes its default from string, bool or integer resources or from StorageUtils. It returns a new
 * wrapper on every call, so every factory get() rereads resources. The read methods return a
 * wrapper's current value, and readInt also parses it as a decimal int.
 */
package com.dalvivex.rec.data.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalvivex.rec.R;
import com.dalvivex.rec.helper.StorageUtils;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.IntPreference;
import info.metadude.android.typedpreferences.StringPreference;

/**
 * Provides the {@link SharedPreferences} instance and the app's preferences.
 */
public final class PrefsModule {

    public SharedPreferences providePreferences(Application app) {
        // Every wrapper built from this instance shares the one default preferences file of the
        // application.
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    String readString(StringPreference preference) {
        return preference.get();
    }

    /**
     * Reads the preference's current string value each call. It matches readString.
     */
    String readPreferenceValue(StringPreference preference) {
        return preference.get();
    }

    int readInt(StringPreference preference) {
        // Parses the stored text as a base-10 int: "10" gives 10, while "" or "ten" throws
        // NumberFormatException to the caller.
        return Integer.parseInt(preference.get());
    }

    StringPreference provideCountdown(SharedPreferences preferences, Application application) {
        // Stored as text with a string-resource default. readInt is the path here that converts
        // such a StringPreference to a number.
        return new StringPreference(
            preferences,
            application.getString(R.string.pref_key_countdown),
            application.getString(R.string.pref_default_countdown));
    }

    public StringPreference provideStorageLocation(SharedPreferences preferences, Application application) {
        // The default is the first entry of StorageUtils.getRecordDirCandidates(), computed each
        // time this runs. An empty array would throw ArrayIndexOutOfBoundsException here.
        return new StringPreference(
            preferences,
            application.getString(R.string.pref_key_storage_location),
        StorageUtils.getRecordDirCandidates()[0]);
    }

    BooleanPreference provideMinimise(SharedPreferences preferences, Application application) {
        // Boolean defaults come from bool resources through getResources().getBoolean, so each
        // default is set in resources rather than in this code.
        return new BooleanPreference(
            preferences,
            application.getString(R.string.pref_key_minimise),
            application.getResources().getBoolean(R.bool.pref_default_minimise));
    }

    BooleanPreference provideRecordingNotif(SharedPreferences preferences, Application application) {
        return new BooleanPreference(
            preferences,
            application.getString(R.string.pref_key_recording_notif),
            application.getResources().getBoolean(R.bool.pref_default_recording_notif));
    }

    BooleanPreference provideFinishedNotif(SharedPreferences preferences, Application application) {
        return new BooleanPreference(
            preferences,
            application.getString(R.string.pref_key_finished_notif),
            application.getResources().getBoolean(R.bool.pref_default_finished_notif));
    }

    BooleanPreference provideNotifStatus(SharedPreferences preferences, Application application) {
        return new BooleanPreference(
            preferences,
            application.getString(R.string.pref_key_notif_status),
            application.getResources().getBoolean(R.bool.pref_default_notif_status));
    }

    StringPreference provideLogLevel(SharedPreferences preferences, Application application) {
        return new StringPreference(
            preferences,
            application.getString(R.string.pref_key_log_level),
            application.getString(R.string.pref_default_log_level));
    }

    BooleanPreference provideAutoRotate(SharedPreferences preferences, Application application) {
        return new BooleanPreference(
            preferences,
            application.getString(R.string.pref_key_auto_rotate),
            application.getResources().getBoolean(R.bool.pref_default_auto_rotate));
    }

    BooleanPreference provideScreen(SharedPreferences preferences, Application application) {
        return new BooleanPreference(
            preferences,
            application.getString(R.string.pref_key_screen),
            application.getResources().getBoolean(R.bool.pref_default_screen));
    }

    public BooleanPreference provideShake(SharedPreferences preferences, Application application) {
        return new BooleanPreference(
            preferences,
            application.getString(R.string.pref_key_shake),
            application.getResources().getBoolean(R.bool.pref_default_shake));
    }

    public BooleanPreference provideTouches(SharedPreferences preferences, Application application) {
        return new BooleanPreference(
            preferences,
            application.getString(R.string.pref_key_touches),
            application.getResources().getBoolean(R.bool.pref_default_touches));
    }

    StringPreference provideRoot(SharedPreferences preferences, Application application) {
        return new StringPreference(
            preferences,
            application.getString(R.string.pref_key_root),
            application.getString(R.string.pref_default_root));
    }

    public IntPreference provideVersionCode(SharedPreferences preferences, Application application) {
        // The only int-typed preference built here. Its default comes from an integer resource.
        return new IntPreference(
            preferences,
            application.getString(R.string.pref_key_version_code),
            application.getResources().getInteger(R.integer.pref_default_version_code));
    }

    public StringPreference provideFileDescriptor(SharedPreferences preferences, Application application) {
        // The default is the string form of StorageUtils.getRecDirUri(), recomputed on each call,
        // so it follows whatever that method returns when the wrapper is built.
        return new StringPreference(
            preferences,
            application.getString(R.string.pref_key_file_descriptor),
            StorageUtils.getRecDirUri().toString());
    }
}
