/*
 * Robolectric tests for SettingsActivity's PrefsFragment. Each test opens the screen as a free or
 * pro user, finds preferences by their resource key strings and taps their rows through the
 * fragment's ListView. Taps go through the list, not the Preference objects, so enablement and
 * click handling behave as the user sees them. Checks cover summaries, the values stored in the
 * default SharedPreferences, the intents started, and how pro status gates rows, opens the pro
 * dialog or removes the pro row.
 */
package com.dalvivex.rec.ui.prefs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.vending.billing.util.BillingService;
import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.helper.StorageUtils;
import com.dalvivex.rec.ui.dialog.ProPromptDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The same default SharedPreferences the fragment writes, so a test can read stored values and
     * seed them before open.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private SettingsActivity activity;
    private PrefsFragment fragment;

    @After
    public void unpaid() {
        BillingService.setPaidForTest(false);
    }

    /** Opens the settings screen as a pro or free user. */
    private void open(boolean pro) {
        // Set before the activity is built, so the fragment sees the paid state when it creates
        // its rows.
        BillingService.setPaidForTest(pro);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Host.idle();
        // The tag must match the one the activity uses; with no match, fragment is null and the
        // first pref() call fails with a null pointer.
        fragment = (PrefsFragment) activity.getFragmentManager().findFragmentByTag("SettingsFragment");
    }

    private String s(int id) {
        return activity.getString(id);
    }

    private Preference pref(int key) {
        // Gives null when the fragment has removed the preference, which the tests use to check
        // that a row is gone.
        return fragment.findPreference(s(key));
    }

    /** Taps the row of the preference (or only binds its row when tap is false) and returns whether the row is enabled. */
    private boolean row(int key, boolean tap) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches by identity, so the row found is the one bound to this exact Preference
            // object.
            if (adapter.getItem(i) == pref(key)) {
                // getView binds the row, so enabled reflects the rendered state; it is read before
                // the tap, so the result is the state that the tap acted on.
                boolean enabled = adapter.getView(i, null, list).isEnabled();
                // Passes the adapter position as both position and id.
                if (tap) list.performItemClick(null, i, i);
                Host.idle();
                return enabled;
            }
        }
        // Reached when the preference has no row, for example after the fragment has removed it.
        throw new AssertionError("no row " + s(key));
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsShowTheirChosenEntriesAndRootIsFixed() {
        open(false);
        // A fresh free user sees the zero countdown summary and the "Errors" log level; the root
        // row is removed, yet root_on_record is still stored under its key.
        assertEquals(s(R.string.countdown_summary_zero), pref(R.string.pref_key_countdown).getSummary());
        assertEquals("Errors", pref(R.string.pref_key_log_level).getSummary());
        assertNull(pref(R.string.pref_key_root));
        assertEquals(s(R.string.root_on_record), prefs.getString(s(R.string.pref_key_root), null));
    }

    @Test
    public void pickedCountdownShowsItsSeconds() {
        open(true);
        row(R.string.pref_key_countdown, true);
        ListPreference countdown = (ListPreference) pref(R.string.pref_key_countdown);
        ((AlertDialog) countdown.getDialog()).getListView().performItemClick(null, 2, 2);
        Host.idle();
        String value = countdown.getEntryValues()[2].toString();
        assertEquals(value, prefs.getString(s(R.string.pref_key_countdown), null));
        // The summary is the countdown_summary_other format filled with the stored entry value,
        // not with the entry label.
        assertEquals(activity.getString(R.string.countdown_summary_other, value), countdown.getSummary());
    }

    /** Recording notification off disables and clears status; on brings status back as the user last left it. */
    @Test
    public void recordingNotificationOffDisablesStatusAndOnRestoresIt() {
        open(true);
        CheckBoxPreference status = (CheckBoxPreference) pref(R.string.pref_key_notif_status);
        // Round one: recording notification off disables and unchecks status; on brings it back
        // checked (its starting state); tapping status then unchecks it. Round two: off and on
        // must bring status back unchecked, so the user's last choice is restored rather than a
        // default.
        for (boolean checked : new boolean[] {true, false}) {
            row(R.string.pref_key_recording_notif, true);
            assertFalse(status.isEnabled());
            assertFalse(status.isChecked());
            row(R.string.pref_key_recording_notif, true);
            assertTrue(status.isEnabled());
            assertEquals(checked, status.isChecked());
            row(R.string.pref_key_notif_status, true);
        }
    }

    /** Picks two trees one after the other; each pick shows its path and the screen stays up. */
    private void pickTwoTrees(boolean pro) {
        open(pro);
        // Before any pick, the summary is the external storage path plus "/Rec".
        assertEquals(StorageUtils.externalStoragePath + "/Rec",
                pref(R.string.pref_key_storage_location).getSummary());
        for (String folder : new String[] {"Movies", "DCIM"}) {
            row(R.string.pref_key_storage_location, true);
            // A tap on the storage row starts ACTION_OPEN_DOCUMENT_TREE for result, and the test
            // answers it with a tree URI on the primary volume.
            Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(
                    Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A" + folder)));
            Host.idle();
            // With folder "Movies", the summary becomes externalStoragePath + "/Movies".
            assertEquals(StorageUtils.externalStoragePath + "/" + folder,
                    pref(R.string.pref_key_storage_location).getSummary());
            // The stored tree URI string ends with the picked folder.
            assertTrue(prefs.getString(s(R.string.pref_key_file_descriptor), "").endsWith(folder));
            // The screen stays up after the result, even on the second pick.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void storageRowPicksATreeAndShowsItsPath() {
        pickTwoTrees(false);
    }

    /** A pro user's pick refreshes the unlock state again, when the pro row is already gone. */
    @Test
    public void proUserPicksTreesWithTheProRowGone() {
        pickTwoTrees(true);
        assertNull(pref(R.string.pref_key_pro));
    }

    @Test
    public void storageWithNoPathReadsUnknown() {
        // Seeds the raw "file_descriptor" key, which must equal pref_key_file_descriptor's value
        // for the seed to be read; commit() writes it at once, before open reads it. A URI with no
        // primary-volume path gives the unknown summary.
        prefs.edit().putString("file_descriptor", "content://nowhere/tree/x").commit();
        open(false);
        assertEquals(s(R.string.unknown_storage_location_summary),
                pref(R.string.pref_key_storage_location).getSummary());
    }

    @Test
    public void shareSendsTheMessage() {
        open(false);
        row(R.string.pref_key_share, true);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(s(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactOpensMailToSupport() {
        open(false);
        row(R.string.pref_key_contact, true);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:support@mail.example"));
    }

    @Test
    public void lockedRowsAreGreyAndOpenTheProDialog() {
        open(false);
        // Every gated row is rendered disabled for a free user; with tap false, row() only binds
        // each row.
        int[] gated = {R.string.pref_key_countdown, R.string.pref_key_touches,
                R.string.pref_key_recording_notif, R.string.pref_key_notif_status, R.string.pref_key_shake};
        for (int key : gated) assertFalse(row(key, false));
        boolean touches = ((CheckBoxPreference) pref(R.string.pref_key_touches)).isChecked();
        // Tapping a locked checkbox leaves its value as it was and shows ProPromptDialog instead;
        // that dialog cannot be cancelled.
        row(R.string.pref_key_touches, true);
        assertEquals(touches, ((CheckBoxPreference) pref(R.string.pref_key_touches)).isChecked());
        DialogFragment pro = (DialogFragment) activity.getFragmentManager().findFragmentByTag(ProPromptDialog.TAG);
        assertFalse(pro.isCancelable());
        assertNotNull(pref(R.string.pref_key_pro));
    }

    @Test
    public void unlockedRowsWorkAndProRowIsGone() {
        open(true);
        // For a pro user the same gated rows are enabled.
        assertTrue(row(R.string.pref_key_shake, false));
        boolean touches = ((CheckBoxPreference) pref(R.string.pref_key_touches)).isChecked();
        row(R.string.pref_key_touches, true);
        // The tap flips touches, and no pro dialog appears.
        assertEquals(!touches, ((CheckBoxPreference) pref(R.string.pref_key_touches)).isChecked());
        assertNull(activity.getFragmentManager().findFragmentByTag(ProPromptDialog.TAG));
        assertNull(pref(R.string.pref_key_pro));
    }

    @Test
    public void menuSettingsOpensTheScreenAndUpArrowFinishesIt() throws Exception {
        // Starts the main activity, uses its settings menu item, then builds SettingsActivity from
        // the captured intent, since the started intent is only recorded, not launched.
        Activity main = Host.launch();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The up arrow (android.R.id.home) finishes the settings screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
