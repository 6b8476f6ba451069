/*
 * One listener serves two preferences, the recording notification and the notification status,
 * told apart by key through the fragment's string resources. It reads and writes PrefsFragment's
 * notifStatusPref and notifStatusEnabled directly, so the fragment must set both before the first
 * change arrives. notifStatusEnabled is what restores the status option after a forced uncheck.
 */
package com.dalvivex.rec.ui.prefs;

import android.preference.Preference;

import com.dalvivex.rec.R;

/**
 * Turning the recording notification off disables and unchecks the status option.
 * notifStatusEnabled keeps the user's last choice so it comes back when the notification is
 * turned on again. Returning true lets every new value be saved.
 */
class NotifChangeListener implements Preference.OnPreferenceChangeListener {

    final PrefsFragment fragment;

    NotifChangeListener(PrefsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.getKey().equals(fragment.getString(R.string.pref_key_recording_notif))) {
            // The cast unboxes, so newValue must be a non-null Boolean.
            if (!(boolean) newValue) {
                // Disabled first so the user cannot toggle the status option while it is forced
                // off.
                fragment.notifStatusPref.setEnabled(false);
                // The forced uncheck is not saved, so the stored choice survives a restart.
                fragment.notifStatusPref.setPersistent(false);
                fragment.notifStatusPref.setChecked(false);
                fragment.notifStatusPref.setPersistent(true);
            } else {
                // Restore the remembered choice, not the forced unchecked state.
                fragment.notifStatusPref.setChecked(fragment.notifStatusEnabled);
                fragment.notifStatusPref.setEnabled(true);
            }
        }

        // Only user toggles reach here; the setChecked calls above do not call this listener.
        if (preference.getKey().equals(fragment.getString(R.string.pref_key_notif_status)))
            fragment.notifStatusEnabled = (boolean) newValue;

        return true;
    }
}
