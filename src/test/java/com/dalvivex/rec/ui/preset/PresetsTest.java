/*
 * Robolectric tests for the preset drawer, all run as a pro user except the last. Presets are
 * added through the add menu item and AddPresetDialog, the drawer is opened with the home item,
 * and rows are read from the ListView's visible children. The tests check the choice mode, how
 * tapping a preset fills the RecFragment form and closes the drawer, how the selected mark
 * survives scrolling and view recycling, and how starring and deleting work through the contextual
 * action mode. Presets are read back through Preset's static lookups.
 */
package com.dalvivex.rec.ui.preset;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.util.BillingService;
import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.data.dao.Preset;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecFragment;
import com.dalvivex.rec.ui.dialog.AddPresetDialog;
import com.dalvivex.rec.ui.dialog.ProPromptDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PresetsTest {

    @After
    public void unpaid() {
        BillingService.setPaidForTest(false);
    }

    /** As a pro user: adds a preset of the form's values through menu add and the dialog. */
    private static void add(RecActivity a, String name) {
        shadowOf(a).clickMenuItem(R.id.action_add);
        Host.idle();
        AlertDialog dialog = (AlertDialog) ((AddPresetDialog) a.getFragmentManager()
                .findFragmentByTag(AddPresetDialog.TAG)).getDialog();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // OK stays disabled until a name is typed, so an empty name cannot be saved; the preset
        // stores the form's current values.
        assertFalse(ok.isEnabled());
        ((EditText) dialog.findViewById(R.id.preset_edittext)).setText(name);
        assertTrue(ok.isEnabled());
        ok.performClick();
        Host.idle();
    }

    /** Pro user with the given presets added; gives the drawer's list fragment, drawer open. */
    private static PresetListFragment launchWithPresets(String... names) throws Exception {
        // Set before launch because adding needs pro; a free user gets ProPromptDialog instead of
        // the add dialog.
        BillingService.setPaidForTest(true);
        RecActivity a = Host.launch();
        for (String name : names) {
            add(a, name);
        }
        // The home item opens the drawer that holds the list fragment.
        shadowOf(a).clickMenuItem(android.R.id.home);
        Host.idle();
        return (PresetListFragment) a.getFragmentManager().findFragmentById(R.id.list_fragment_container);
    }

    private static String rows(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only visible children, so a long list shows only what is on screen; three rows
            // give, for example, "Default;A;B;".
            names.append(((TextView) list.getChildAt(i)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void addSavesTheFormUnderTheNameAndTheListShowsIt() throws Exception {
        ListView list = launchWithPresets().listView;
        // With only the default preset, rows cannot be checked; after the first user preset,
        // multiple modal choice is on.
        assertEquals(ListView.CHOICE_MODE_NONE, list.getChoiceMode());
        add((RecActivity) list.getContext(), "Mine");
        assertEquals(ListView.CHOICE_MODE_MULTIPLE_MODAL, list.getChoiceMode());
        assertEquals("Preset saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Default;Mine;", rows(list));
    }

    /** The form's size, bit rate, duration and audio as the config it builds. */
    private static String config(RecFragment form) {
        RecordConfig c = form.buildRecordConfig();
        // For example "640x…:… 9000000 125 true": resolution, bit rate, duration, audio.
        return c.getResolution() + " " + c.getBitrate() + " " + c.getDuration() + " " + c.isAudioEnabled();
    }

    /** Changes every field of the form (the duration through the picker's callback). */
    private static void change(RecActivity a, String width, String bitrate, int minutes) {
        ((EditText) a.findViewById(R.id.widthEditText)).setText(width);
        ((EditText) a.findViewById(R.id.bitrateEditText)).setText(bitrate);
        ((RecFragment) a.getFragmentManager().findFragmentById(R.id.container)).a(0, 0, minutes, 5);
        // Each call toggles audio, so two successive changes leave audio at opposite values.
        a.findViewById(R.id.audioCheckedTextView).performClick();
        Host.idle();
    }

    @Test
    public void tappingAPresetFillsTheFormAndClosesTheDrawer() throws Exception {
        ListView list = launchWithPresets().listView;
        RecActivity a = (RecActivity) list.getContext();
        RecFragment form = (RecFragment) a.getFragmentManager().findFragmentById(R.id.container);
        // Width 640, bit rate "9" and 2 minutes with a trailing 5; the regex below expects 9 as
        // 9000000 and the duration as 125 (2 × 60 + 5).
        change(a, "640", "9", 2);
        String saved = config(form);
        add(a, "Slow");
        // Every field now differs from the saved preset, so matching afterwards proves that the
        // tap restored all of them.
        change(a, "320", "3", 7);
        assertEquals("Default;Slow;", rows(list));
        assertTrue(list.isShown());
        // Position 1 is "Slow", since the default is always first.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Host.idle();
        assertTrue(saved, saved.matches("640x\\d+:\\d+ 9000000 125 (true|false)"));
        assertEquals(saved, config(form));
        assertFalse(list.isShown());
    }

    /** Taps the row at the adapter position and opens the drawer again. */
    private static void tap(ListView list, int position) {
        // Children exist only for visible rows, so the child index is the adapter position minus
        // the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Host.idle();
        // A tap closes the drawer, so it is reopened before the next check.
        shadowOf((RecActivity) list.getContext()).clickMenuItem(android.R.id.home);
        Host.idle();
        assertTrue(list.isShown());
    }

    /** Only the visible row at the adapter position is marked selected (tag and start drawable). */
    private static void assertMarked(ListView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            boolean marked = list.getFirstVisiblePosition() + i == position;
            // The tag must be an explicit Boolean on every row; a null tag on an unmarked row
            // fails against false.
            assertEquals(marked, row.getTag(R.id.selected_preset));
            // The marked row has a relative start drawable at index 0; other rows have none.
            assertEquals(marked, row.getCompoundDrawablesRelative()[0] != null);
        }
    }

    /** The tapped row is the one marked selected; tapping another moves the mark. */
    @Test
    public void tappedPresetIsTheOneMarkedSelected() throws Exception {
        ListView list = launchWithPresets("A", "B").listView;
        for (int position : new int[] {1, 2}) {
            tap(list, position);
            assertMarked(list, position);
        }
    }

    /** Scrolled, the tapped row is marked; rows scrolled in on recycled views are not; back, it still is. */
    @Test
    public void scrolledListMarksTheTappedPresetOnly() throws Exception {
        // With 20 presets plus the default, the list has 21 rows, so scrolling recycles row views.
        String[] names = new String[20];
        for (int i = 0; i < names.length; i++) {
            names[i] = "P" + i;
        }
        ListView list = launchWithPresets(names).listView;
        // Scroll to first-visible 4, tap 5, scroll to 11 so that row 5 leaves and its view is
        // reused lower down, then scroll back to 4; only row 5 may be marked each time.
        scroll(list, 4);
        tap(list, 5);
        assertMarked(list, 5);
        scroll(list, 11); // the rows below take the views of the rows that left at the top
        assertMarked(list, 5);
        scroll(list, 4);
        assertMarked(list, 5);
    }

    /** Scrolls a row at a time, as a finger does, until the row is the first visible. */
    private static void scroll(ListView list, int first) {
        while (list.getFirstVisiblePosition() != first) {
            // Moves one row per step and idles each time, so views are recycled row by row, not by
            // a jump.
            list.setSelection(list.getFirstVisiblePosition() + (first > list.getFirstVisiblePosition() ? 1 : -1));
            Host.idle();
        }
    }

    /** One checked row shows star; two hide it; star stars that preset alone and a starred one stays starred. */
    @Test
    public void starStarsTheOneCheckedPresetAlone() throws Exception {
        PresetListFragment fragment = launchWithPresets("A", "B");
        ListView list = fragment.listView;
        // Ids of A (position 1) and B (position 2), read before any change.
        long a = list.getItemIdAtPosition(1);
        long b = list.getItemIdAtPosition(2);
        // Runs star A, star A again (it must stay starred), then star B, which must leave A
        // unstarred so that only one preset is starred.
        for (int position : new int[] {1, 1, 2}) {
            list.setItemChecked(position, true);
            // The action mode exists once the first row is checked.
            ActionMode mode = fragment.actionMode;
            // 3 - position is the other user preset (1 gives 2, 2 gives 1); with two rows checked
            // the star item must be hidden.
            list.setItemChecked(3 - position, true);
            assertFalse(mode.getMenu().findItem(R.id.menu_star_preset).isVisible());
            list.setItemChecked(3 - position, false);
            assertTrue(mode.getMenu().findItem(R.id.menu_star_preset).isVisible());
            mode.getMenu().performIdentifierAction(R.id.menu_star_preset, 0);
            Host.idle();
            // Starring ends the action mode.
            assertNull(fragment.actionMode);
            assertEquals(position == 1, Preset.isStarred(a));
            assertEquals(position == 2, Preset.isStarred(b));
        }
    }

    /** Delete removes the checked presets but never the default; the default becomes last used. */
    @Test
    public void deleteKeepsTheDefaultAndALastUsedPreset() throws Exception {
        PresetListFragment fragment = launchWithPresets("A", "B");
        ListView list = fragment.listView;
        // Makes A the last used preset before it is deleted.
        Preset.setLastUsed(list.getItemIdAtPosition(1));
        // Checks the default (0) and A (1); delete removes only A, and last used falls back to the
        // default.
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        fragment.actionMode.getMenu().performIdentifierAction(R.id.menu_delete_preset, 0);
        Host.idle();
        assertEquals("Default;B;", rows(list));
        assertEquals(Preset.getDefault().getId(), Preset.findLastUsed().getId());
    }

    @Test
    public void addForNonProShowsTheProDialog() throws Exception {
        // Unpaid, since @After put the flag back to false.
        RecActivity a = Host.launch();
        shadowOf(a).clickMenuItem(R.id.action_add);
        Host.idle();
        assertNotNull(a.getFragmentManager().findFragmentByTag(ProPromptDialog.TAG));
        assertNull(a.getFragmentManager().findFragmentByTag(AddPresetDialog.TAG));
    }
}
