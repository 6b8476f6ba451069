package com.dalvivex.rec.ui.prefs;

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

        if (supportCategory != null)
            supportCategory.removePreference(fragment.findPreference(fragment.getString(R.string.pref_key_pro)));
    }
}
