/*
 * Builds the settings screen from the preferences XML and wires each entry to a handler: summary
 * listeners for plain values, one shared listener for the two notification toggles, and
 * onPreferenceClick for the storage, pro, share and contact entries. refreshUnlockState locks or
 * unlocks five paid entries and, from Lollipop on, shows the output directory. SettingsActivity
 * calls it after a premium check or a directory pick, and it relies on the fields that onCreate
 * fills.
 */
package com.dalvivex.rec.ui.prefs;

import android.content.Intent;
import android.net.Uri;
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
import com.dalvivex.rec.helper.AppUtils;
import com.dalvivex.rec.helper.StorageUtils;
import com.dalvivex.rec.helper.di.ComponentInjector;
import info.metadude.android.typedpreferences.StringPreference;

import java.util.Arrays;

public class PrefsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    UnlockableCheckBoxPreference notifStatusPref;
    /**
     * Starting state of the notification-status toggle, read in onCreate from shared preferences;
     * true when nothing is stored yet.
     */
    boolean notifStatusEnabled;

    private ListPreference storageLocationPref;
    private UnlockableListPreference countdownPref;
    private UnlockableCheckBoxPreference touchesPref;
    private UnlockableCheckBoxPreference recordingNotifPref;
    private UnlockableCheckBoxPreference shakePref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, so outputUriPref is set before refreshUnlockState can use it.
        ComponentInjector.get(getActivity()).inject(this);
        addPreferencesFromResource(R.xml.preferences);
        getChildFragmentManager().executePendingTransactions();

        storageLocationPref = (ListPreference) findPreference(getString(R.string.pref_key_storage_location));
        Preference rootPref = findPreference(getString(R.string.pref_key_root));

        countdownPref = (UnlockableListPreference) findPreference(getString(R.string.pref_key_countdown));
        touchesPref = (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_touches));
        recordingNotifPref = (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_recording_notif));
        notifStatusPref = (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_notif_status));
        shakePref = (UnlockableCheckBoxPreference) findPreference(getString(R.string.pref_key_shake));

        Preference proPref = findPreference(getString(R.string.pref_key_pro));
        Preference sharePref = findPreference(getString(R.string.pref_key_share));
        Preference contactPref = findPreference(getString(R.string.pref_key_contact));

        Preference logLevelPref = findPreference(getString(R.string.pref_key_log_level));

        notifStatusEnabled = getPreferenceManager().getSharedPreferences()
                .getBoolean(getString(R.string.pref_key_notif_status), true);

        // Candidates serve as both labels and stored values, so the saved value is the directory
        // string itself.
        String[] entries = StorageUtils.getRecordDirCandidates();

        storageLocationPref.setEntries(entries);
        storageLocationPref.setEntryValues(entries);

        // With no stored value yet, the first candidate becomes the default.
        if (storageLocationPref.getValue() == null) {
            storageLocationPref.setValueIndex(0);
        }

        recordingNotifPref.setOnPreferenceChangeListener(notifChangeListener);
        notifStatusPref.setOnPreferenceChangeListener(notifChangeListener);
        storageLocationPref.setOnPreferenceClickListener(this);

        proPref.setOnPreferenceClickListener(this);
        sharePref.setOnPreferenceClickListener(this);
        contactPref.setOnPreferenceClickListener(this);

        // Summaries of root, countdown and log level follow their values. Before Lollipop the
        // storage list's summary does too, while later versions show the directory through
        // refreshUnlockState.
        bindSummaryListener(rootPref);
        bindSummaryListener(countdownPref);
        bindSummaryListener(logLevelPref);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            bindSummaryListener(storageLocationPref);

        // From Lollipop on, the root choice is pinned to root_on_record and its entry is removed
        // from the defaults category, so it cannot be changed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getPreferenceManager().getSharedPreferences().edit()
                    .putString(getString(R.string.pref_key_root), getString(R.string.root_on_record)).apply();
            PreferenceCategory prefCat = (PreferenceCategory) findPreference(getString(R.string.pref_key_defaults));
            prefCat.removePreference(rootPref);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            view.setFitsSystemWindows(true);
        }
        return view;
    }

    /**
     * Field initializers run during construction, before onCreate, so both listeners already exist
     * when onCreate binds them.
     */
    Preference.OnPreferenceChangeListener notifChangeListener = new NotifChangeListener(this);

    private Preference.OnPreferenceChangeListener preferenceChangeListener = new SummaryChangeListener(this);

    /**
     * Runs the listener once right away with the stored string, or an empty string when none is
     * stored, so the summary is filled before any change.
     */
    private void bindSummaryListener(Preference preference) {
        preference.setOnPreferenceChangeListener(preferenceChangeListener);
        preferenceChangeListener.onPreferenceChange(preference,
                PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    /**
     * Injected in onCreate; refreshUnlockState parses its string as a URI.
     */
    StringPreference outputUriPref;

    public void refreshUnlockState() {
        UnlockListener listener;
        boolean unlocked;

        // Pro users get all five entries unlocked with no listener, and UnlockRefreshTask is
        // posted to run later on this thread's looper, which new Handler() requires to exist.
        if (RecApp.get(getActivity()).isPro()) {
            new Handler().post(new UnlockRefreshTask(this));
            listener = null;
            unlocked = true;
        } else {
            // Non-pro users get locked entries, and taps on them go to the host activity, which
            // must implement UnlockListener or this cast throws.
            listener = (UnlockListener) getActivity();
            unlocked = false;
        }

        // All five get the same state and listener; each setUnlocked calls notifyChanged, so the
        // rows redraw.
        for (Unlockable unlockable : Arrays.<Unlockable>asList(countdownPref, touchesPref, recordingNotifPref, notifStatusPref, shakePref)) {
            unlockable.setUnlocked(unlocked);
            unlockable.setUnlockListener(listener);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The stored URI string is turned into a path by StorageUtils; if that yields null,
            // the unknown-location text is shown instead.
            String value = outputUriPref.get();
            Uri uri = Uri.parse(value);
            value = StorageUtils.getPathFromUri(getActivity(), uri);
            if (value == null) value = getString(R.string.unknown_storage_location_summary);
            storageLocationPref.setSummary(value);
        }
    }

    ///// On preference clicks
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // For the storage entry before Lollipop, returning false lets the ListPreference open its
        // own candidate list. From Lollipop on, that list dialog is dismissed and the system
        // directory picker opens instead.
        if (preference.getKey().equals(getString(R.string.pref_key_storage_location))) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            } else {
                if (preference instanceof ListPreference) {
                    ListPreference listPref = (ListPreference) preference;
                    listPref.getDialog().dismiss();
                }

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // Started on the activity, not the fragment, so request code 21 reaches
                // SettingsActivity.onActivityResult unchanged, where the same number is checked.
                getActivity().startActivityForResult(intent, 21);
                return true;
            }
        } else if (preference.getKey().equals(getString(R.string.pref_key_pro))) {
            AppUtils.showNonCancelableDialog(getActivity());
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_share))) {
            // Offers a plain-text share with the share subject and message to any app that accepts
            // ACTION_SEND.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareText = getString(R.string.share_message);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(intent);
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_contact))) {
            AppUtils.sendFeedbackEmail(getActivity());
            return true;
        }

        return false;
    }

}
