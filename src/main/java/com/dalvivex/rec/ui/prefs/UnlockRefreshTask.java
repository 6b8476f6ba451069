/*
 * Looks up both preferences by key through the fragment's string resources, so it must run while
 * the fragment is attached. Because of the null checks, it can run again without harm.
 */
package com.dalvivex.rec.ui.prefs;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import com.dalvivex.rec.R;

/**
 * Unlocked: removes the pro upgrade row from the support category.
 */
class UnlockRefreshTask implements Runnable {

    final PrefsFragment fragment;

    UnlockRefreshTask(PrefsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PreferenceCategory supportCategory =
                (PreferenceCategory) fragment.findPreference(fragment.getString(R.string.pref_key_support));

        // A second refresh (after a directory pick) finds the row already removed.
        Preference proPreference = fragment.findPreference(fragment.getString(R.string.pref_key_pro));
        // supportCategory is also null on a screen without that category, and then nothing is
        // removed.
        if (supportCategory != null && proPreference != null)
            supportCategory.removePreference(proPreference);
    }
}
