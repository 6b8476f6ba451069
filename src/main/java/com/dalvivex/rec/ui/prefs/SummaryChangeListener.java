/*
 * Runs before the new value is stored and always accepts it, so the summary follows the value
 * being set. Keys are compared through the fragment's string resources.
 */
package com.dalvivex.rec.ui.prefs;

import android.preference.ListPreference;
import android.preference.Preference;

import com.dalvivex.rec.R;

/**
 * Sets a list preference's summary to its chosen entry. The countdown shows
 * countdown_summary_zero for 0 and countdown_summary_other with the seconds otherwise.
 */
class SummaryChangeListener implements Preference.OnPreferenceChangeListener {

    final PrefsFragment fragment;

    SummaryChangeListener(PrefsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // value must be non-null. Its string form is what is matched against the entry values.
        String stringValue = value.toString();

        // Other types are accepted with their summary unchanged.
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // Gives -1 for a value that is not among the entry values, which clears the summary in
            // the else branch below.
            int index = listPreference.findIndexOfValue(stringValue);
            if (preference.getKey().equals(fragment.getString(R.string.pref_key_countdown))) {
                // The countdown value must be a whole-number string, or parseInt throws. For "5"
                // the summary becomes countdown_summary_other formatted with "5".
                if (Integer.parseInt(stringValue) == 0)
                    preference.setSummary(fragment.getString(R.string.countdown_summary_zero));
                else
                    preference.setSummary(fragment.getString(R.string.countdown_summary_other, stringValue));
            } else
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        }

        return true;
    }
}
