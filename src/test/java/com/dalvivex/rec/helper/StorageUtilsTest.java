package com.dalvivex.rec.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.dalvivex.rec.R;
import com.dalvivex.rec.ui.prefs.PrefsFragment;
import com.dalvivex.rec.ui.prefs.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

  /** The settings screen shows the record folder as a path: the default, then a picked tree. */
  @Test public void storageSummaryIsThePathOfTheFolder() throws Exception {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    PrefsFragment prefs =
        (PrefsFragment) settings.getFragmentManager().findFragmentByTag("SettingsFragment");
    Preference storage = prefs.findPreference(settings.getString(R.string.pref_key_storage_location));
    String primary = new File(System.getenv("EXTERNAL_STORAGE")).getAbsolutePath();
    assertEquals(primary + File.separator + "Rec", storage.getSummary().toString());

    storage.performClick(prefs.getPreferenceScreen());
    Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
    shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(
        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMovies")));
    assertEquals(primary + File.separator + "Movies", storage.getSummary().toString());
  }
}
