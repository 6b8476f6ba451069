/*
 * Drives the main form through taps and typing. It checks input filtering, the duration picker,
 * the order of validation toasts and the navigation drawer. text(), tap() and type() read, click
 * and fill views by id. pick() runs one full round of the duration picker and returns what it
 * showed as a single string.
 */
package com.dalvivex.rec.ui;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static String text(RecActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and lets the main looper run, as after a user's tap (clicks are debounced until it does). */
    static void tap(RecActivity a, int id) {
        a.findViewById(id).performClick();
        Host.idle();
    }

    /**
     * Clears the field and then appends, so the text arrives as an insertion that passes through
     * the field's input filters.
     */
    private static void type(RecActivity a, int id, String s) {
        EditText field = a.findViewById(id);
        field.setText("");
        field.getText().append(s);
    }

    @Test
    public void formFieldsTakeTheUsersInput() throws Exception {
        RecActivity a = Host.launch();
        type(a, R.id.widthEditText, "");
        type(a, R.id.heightEditText, "9");
        // Tapping the size label lets the form settle the fields. An empty width and a height of 9
        // come out as 320x470.
        tap(a, R.id.sizeText);
        assertEquals("320x470", text(a, R.id.widthEditText) + "x" + text(a, R.id.heightEditText));

        // 150 is above 100, so the insertion is refused and the field stays empty with the range
        // error.
        type(a, R.id.bitrateEditText, "150");
        assertEquals("", text(a, R.id.bitrateEditText));
        assertEquals("The bitrate must be between 1 and 100",
                String.valueOf(((EditText) a.findViewById(R.id.bitrateEditText)).getError()));
        type(a, R.id.bitrateEditText, "5");
        assertEquals("5", text(a, R.id.bitrateEditText));

        // "/" and "*" are dropped and "_" is kept.
        type(a, R.id.filenameEditText, "a/b*c_d");
        assertEquals("abc_d", text(a, R.id.filenameEditText));

        CheckedTextView audio = a.findViewById(R.id.audioCheckedTextView);
        boolean before = audio.isChecked();
        tap(a, R.id.audioCheckedTextView);
        assertEquals(!before, audio.isChecked());
    }

    /** The picker opens with the duration split into h:mm:ss, refuses 0 and more than an hour. */
    @Test
    public void durationPickerBoundsSplitAndFormat() throws Exception {
        RecActivity a = Host.launch();
        // The picker first shows the default 0:03:00, and after OK the button reads 00:12:34. Both
        // 1:00:01 and 0:00:00 are refused, leaving 00:12:34 and the error. Exactly 1:00:00 is
        // accepted.
        assertEquals("0:03:00 -> 00:12:34", pick(a, 0, 12, 34));
        assertEquals("0:12:34 -> 00:12:34 The longest recording is 01:00:00", pick(a, 1, 0, 1));
        assertEquals("0:12:34 -> 00:12:34 The longest recording is 01:00:00", pick(a, 0, 0, 0));
        assertEquals("0:12:34 -> 01:00:00", pick(a, 1, 0, 0));
    }

    /**
     * Taps the duration button, enters h m s in the picker and OK (cancels if still open); gives
     * the picker's first text, the button's text and the picker's error.
     */
    private static String pick(RecActivity a, int h, int m, int s) {
        tap(a, R.id.durationButton);
        DialogFragment picker = (DialogFragment) a.getFragmentManager().findFragmentByTag("hms_dialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        String shown = ((TextView) dialog.findViewById(R.id.hms_text)).getText() + " -> ";
        ViewGroup fields = dialog.findViewById(R.id.hms_picker);
        int[] time = {h, m, s};
        // The hours, minutes and seconds fields sit at child indexes 0, 2 and 4.
        for (int i = 0; i < 3; i++) {
            ((EditText) fields.getChildAt(2 * i)).setText(String.valueOf(time[i]));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // The error is read from the hours field, which is where the picker reports a refused
        // time.
        CharSequence error = ((EditText) fields.getChildAt(0)).getError();
        // A picker still open after OK means the time was refused. Cancelling it lets the next
        // pick open a fresh one.
        if (dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Host.idle();
        }
        return shown + text(a, R.id.durationButton) + (error != null ? " " + error : "");
    }

    /** Width, then height, then bitrate: the first empty or zero one is the only toast. */
    @Test
    public void validationToastsWidthThenHeightThenBitrate() throws Exception {
        RecActivity a = Host.launch();
        // A width of "0" is treated like an empty one.
        type(a, R.id.widthEditText, "0");
        type(a, R.id.heightEditText, "");
        type(a, R.id.bitrateEditText, "");
        String[] expected = {"Enter a width", "Enter a height", "Enter a bit rate"};
        int[] fill = {R.id.widthEditText, R.id.heightEditText, R.id.bitrateEditText};
        // Each tap shows only the first invalid field's toast and makes no permission request.
        // That field is then filled with 7, so the next check is on the following field.
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            tap(a, R.id.recButton);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getLastRequestedPermission());
            type(a, fill[i], "7");
        }
        ShadowToast.reset();
        tap(a, R.id.recButton);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void toolbarButtonOpensTheDrawerAndHomeClosesIt() throws Exception {
        RecActivity a = Host.launch();
        android.support.v4.widget.DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        android.support.v7.widget.Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Clicks every ImageButton among the toolbar's children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(drawer.j(a.findViewById(R.id.left_drawer)));
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertFalse(drawer.j(a.findViewById(R.id.left_drawer)));
    }
}
