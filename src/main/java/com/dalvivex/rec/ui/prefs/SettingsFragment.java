/*
 * Builds the settings screen from the preferences XML and wires its preferences to listeners.
 * onCreate looks up each preference, fills the storage list from the available storage locations,
 * attaches the change and click listeners, and fires the summary listener once per list-style
 * preference so summaries match stored values. The fragment keeps notifStatusChecked as the user's
 * own choice for the status notification option, which generalChangeListener restores when the
 * recording notification is turned back on. applyUnlockState must run after onCreate, because it
 * locks or unlocks the five unlockable preferences that onCreate looks up.
 */
package com.dalvivex.rec.ui.prefs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvivex.rec.R;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.util.FileUtils;
import com.dalvivex.rec.util.Utilities;

import java.util.Arrays;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    private UnlockableListPreference countdownPref;
    private UnlockableCheckBoxPreference touchesPref;
    private UnlockableCheckBoxPreference recordingNotifPref;
    UnlockableCheckBoxPreference notifStatusPref;
    private UnlockableCheckBoxPreference shakePref;

    /**
     * The user's own value for the status notification option, kept apart from the checkbox
     * because the checkbox is forced off while the recording notification is off; onCreate seeds
     * it from stored preferences, with true when nothing is stored.
     */
    boolean notifStatusChecked;

    /**
     * Ties the status notification option to the recording notification option. Example: status is
     * on and the user turns the recording notification off, so status is disabled and shown
     * unchecked while its stored value stays true; turning recording back on re-checks it from
     * notifStatusChecked.
     */
    Preference.OnPreferenceChangeListener generalChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (preference.getKey().equals(getString(R.string.pref_key_recording_notif))) {
                boolean value = (boolean) newValue;

                if (!value) {
                    notifStatusPref.setEnabled(false);
                    // The forced uncheck is not saved, so the stored choice survives a restart.
                    notifStatusPref.setPersistent(false);
                    notifStatusPref.setChecked(false);
                    notifStatusPref.setPersistent(true);
                }
                else {
                    notifStatusPref.setChecked(notifStatusChecked);
                    notifStatusPref.setEnabled(true);
                }
            }

            if (preference.getKey().equals(getString(R.string.pref_key_notif_status)))
                notifStatusChecked = (boolean) newValue;

            return true;
        }
    };

    // Set a common change listener for all ListPreferences.
    private Preference.OnPreferenceChangeListener countdownChangeListener =
            new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    String stringValue = value.toString();

                    if (preference instanceof ListPreference) {
                        ListPreference listPreference = (ListPreference) preference;

                        // For list preferences, set the summary equal to the label.
                        int index = listPreference.findIndexOfValue(stringValue);
                        // Example: a countdown value of "0" gives the zero summary, while "5" is
                        // formatted into the other summary; other list preferences show the entry
                        // label for their value, or no summary when the value is not among the
                        // entries and the index is -1.
                        if (preference.getKey().equals(getString(R.string.pref_key_countdown))) {
                            int countdown = Integer.parseInt(stringValue);
                            // For countdown, show if it is disabled.
                            if (countdown == 0)
                                preference.setSummary(getString(R.string.countdown_summary_zero));
                            else
                                preference.setSummary(getString(R.string.countdown_summary_other, stringValue));
                        } else
                            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
                    }

                    return true;
                }
            };

    /**
     * Attaches the summary listener and calls it with the stored string, or an empty string when
     * none is stored, so the summary is right before the user changes anything.
     */
    private void initPreference(Preference preference) {
        // Set on preference change listener, then "manually" fire callback.
        preference.setOnPreferenceChangeListener(countdownChangeListener);
        countdownChangeListener.onPreferenceChange(preference,
                PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    public void applyUnlockState() {
        boolean unlocked;
        UnlockablePreferenceListener listener;
        // When unlocked, no listener is set and the Pro entry is removed; otherwise the hosting
        // activity must implement UnlockablePreferenceListener, or the cast fails.
        if (((RecApp) getActivity().getApplication()).isUnlocked()) {
            unlocked = true;
            listener = null;
            // Unlocked, don't show Pro upgrade promo.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    PreferenceCategory supportCategory =
                            (PreferenceCategory) findPreference(getString(R.string.pref_key_support));

                    if (supportCategory != null)
                        supportCategory.removePreference(findPreference(getString(R.string.pref_key_pro)));
                }
            });
            }
        else {
            unlocked = false;
            listener = (UnlockablePreferenceListener) getActivity();
        }

        // All five preferences get the same state, so each must already have been looked up by
        // onCreate.
        for (UnlockablePreference preference : Arrays.asList(countdownPref,
                touchesPref, recordingNotifPref, notifStatusPref, shakePref)) {
            preference.setUnlocked(unlocked);
            preference.setListener(listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        getChildFragmentManager().executePendingTransactions();

        ListPreference storagePref = (ListPreference) findPreference(getString(R.string.pref_key_storage_location));
        Preference rootPref = findPreference(getString(R.string.pref_key_root));
        countdownPref = (UnlockableListPreference) findPreference(getString(R.string.pref_key_countdown));
        touchesPref = (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_touches));
        recordingNotifPref =
                (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_recording_notif));
        notifStatusPref =
                (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_notif_status));
        shakePref = (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_shake));
        Preference proPref = findPreference(getString(R.string.pref_key_pro));
        Preference sharePref = findPreference(getString(R.string.pref_key_share));
        Preference contactPref = findPreference(getString(R.string.pref_key_contact));
        Preference logLevelPref = findPreference(getString(R.string.pref_key_log_level));

        notifStatusChecked =
                getPreferenceManager().getSharedPreferences().getBoolean(getString(R.string.pref_key_notif_status),
                        true);

        // Entries and values are the same array, so the label shown for a location is also the
        // value stored; when nothing is stored yet, the first location is selected, which needs at
        // least one location.
        String[] storageLocations = FileUtils.getStorageLocations();
        storagePref.setEntries(storageLocations);
        storagePref.setEntryValues(storageLocations);

        if (storagePref.getValue() == null)
            storagePref.setValueIndex(0);

        recordingNotifPref.setOnPreferenceChangeListener(generalChangeListener);
        notifStatusPref.setOnPreferenceChangeListener(generalChangeListener);

        proPref.setOnPreferenceClickListener(this);
        sharePref.setOnPreferenceClickListener(this);
        contactPref.setOnPreferenceClickListener(this);

        // These run after the storage entries and default are set, so the storage summary shows
        // the chosen location.
        initPreference(storagePref);
        initPreference(rootPref);
        initPreference(countdownPref);
        initPreference(logLevelPref);

        // From Lollipop on, the root setting is forced to the record-time value and its entry is
        // removed from the defaults category, so the user can't change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getPreferenceManager().getSharedPreferences().edit().putString(getString(R.string.pref_key_root),
                    getString(R.string.root_on_record)).apply();
            ((PreferenceCategory) findPreference(getString(R.string.pref_key_defaults))).removePreference(rootPref);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The superclass may return no view; when there is one, it is padded so its content stays
        // clear of the system bars.
        if (view != null)
            view.setFitsSystemWindows(true);

        return view;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Each key is tested on its own, and the click is always reported as handled.
        if (preference.getKey().equals(getString(R.string.pref_key_pro)))
            Utilities.showProDialog(getActivity());

        if (preference.getKey().equals(getString(R.string.pref_key_share))) {
            // Sends a plain-text share intent with the share subject and message to whatever app
            // the system resolves for ACTION_SEND.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareMessage = getString(R.string.share_message);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(intent);
        }

        if (preference.getKey().equals(getString(R.string.pref_key_contact)))
            Utilities.sendContactEmail(getActivity());

        return true;
    }
}
