/*
 * Hosts PrefsFragment: onCreate inflates the layout, binds the toolbar, injects outputUriPref and
 * adds the fragment under a fixed tag. As the UnlockListener for locked entries it shows the
 * non-cancelable pro dialog. A premium check or a picked directory refreshes the fragment, which
 * is found through that same tag.
 */
package com.dalvivex.rec.ui.prefs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.rec.R;
import com.dalvivex.rec.helper.AppUtils;
import com.dalvivex.rec.billing.BillingActivity;
import com.dalvivex.rec.helper.di.ComponentInjector;
import com.dalvivex.rec.messages.ViewUtils;
import info.metadude.android.typedpreferences.StringPreference;
import timber.log.Timber;

public class SettingsActivity extends BillingActivity implements UnlockListener {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Used both when adding the fragment and when looking it up in onPremiumChecked, so the two
     * always match.
     */
    private final String fragmentTag = "SettingsFragment";

    @Override
    public void openProPage(Preference pref) {
        AppUtils.showNonCancelableDialog(this);
    }

    @Override
    public void onPremiumChecked() {
        // Null until the fragment has been added, and then no refresh happens.
        PrefsFragment prefsFragment = (PrefsFragment) getFragmentManager().findFragmentByTag(fragmentTag);
        if (prefsFragment != null)
            prefsFragment.refreshUnlockState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Result of the storage directory picker started from the settings fragment.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            // df is built from the picked tree URI; its b() is logged and the string of its a() is
            // saved as the output location.
            Uri uri = resultData.getData();
            android.support.v4.e.a_2 df = android.support.v4.e.a_2.a(this, uri);
            Timber.d("Picked directory " + df.b());
            // A persistable grant keeps read and write access to the picked tree after the app
            // restarts.
            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            outputUriPref.set(df.a().toString());
            // Refreshes the fragment, which re-reads outputUriPref to update the storage summary.
            onPremiumChecked();
        }
    }

    StringPreference outputUriPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, since the toolbar is looked up in the inflated layout.
        ButterKnife.bind(this);
        // Fills outputUriPref, which onActivityResult relies on.
        ComponentInjector.get(this).inject(this);

        // Tint the status bar on KitKat only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            ViewUtils.setStatusBarColor(this, R.color.material_red_600);

        a(mToolbar);
        android.support.v7.a.a_2 supportActionBar = g();

        if (supportActionBar != null)
            supportActionBar.a(true);

        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // first launch avoids a duplicate.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, new PrefsFragment(), fragmentTag)
                    .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up button closes the settings screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
