/*
 * Checks RangeInputFilter on a bare EditText. field() builds the text field with the bounds in the
 * given order and an error message. The tests append and delete text and read back both the text
 * and the error.
 */
package com.dalvivex.rec.ui;

import android.os.Looper;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RangeInputFilterTest {

    private static EditText field(int first, int second) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The filter receives the field itself and the message, so it can set the field's error.
        field.setFilters(new InputFilter[] {new RangeInputFilter(first, second, field, "range")});
        return field;
    }

    /** Bounds in either order take 1 and 100, refuse 0 and 1000 with the message, hidden after 2 s. */
    @Test
    public void rangeInEitherOrder() {
        // The same steps run with the bounds given in both orders.
        for (EditText field : new EditText[] {field(1, 100), field(100, 1)}) {
            // "0" is below 1, so it is refused: the text stays empty and the error is set.
            field.getText().append("0");
            assertEquals("", field.getText().toString());
            assertEquals("range", String.valueOf(field.getError()));
            // "1" is accepted, and the error is cleared.
            field.getText().append("1");
            assertNull(field.getError());
            // "1" plus "00" makes 100, which is accepted. "1000" is refused, so the text stays
            // "100" with the error set.
            field.getText().append("00");
            field.getText().append("0");
            assertEquals("100", field.getText().toString());
            assertEquals("range", String.valueOf(field.getError()));
            // Two seconds of main-looper time clears the error.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertNull(field.getError());
        }
    }

    /** Deleting is never refused, even to an empty or out-of-range text, and shows no error. */
    @Test
    public void deletionPasses() {
        EditText field = field(1, 100);
        field.setText("100");
        // "100" becomes "00" and then "", and neither deletion is refused nor shows an error.
        field.getText().delete(0, 1);
        assertEquals("00", field.getText().toString());
        field.getText().delete(0, 2);
        assertEquals("", field.getText().toString());
        assertNull(field.getError());
    }
}
