/*
 * Rebuilds the text an edit would produce, parses it as an int and lets the edit through only when
 * it lies between the bounds; rejected insertions show a short-lived error on the field.
 */
package com.dalvivex.rec.ui;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Accepts only integers within the given range; otherwise the input is suppressed and an
 * error is shown on the edit text.
 */
public class RangeInputFilter implements InputFilter {
    private int minValue, maxValue;
    EditText editText;
    private String errorMessage;
    private Handler handler = new Handler();

    public RangeInputFilter(int minValue, int maxValue, EditText editText, String errorMessage) {

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.editText = editText;
        this.errorMessage = errorMessage;
    }

    /**
     * With an empty message nothing happens; otherwise pending hide callbacks are dropped and the
     * error cleared, and when showing, the error is set again and a HideErrorRunnable is posted
     * for 2000 ms later.
     */
    private void showError(final boolean show) {
        if (!TextUtils.isEmpty(errorMessage)) {
            handler.removeCallbacksAndMessages(null);
            editText.setError(null);
            if (show) {
                editText.setError(errorMessage, null);
                handler.postDelayed(new HideErrorRunnable(this), 2000);
            }
        }
    }

    // The bounds may be given in either order
    private boolean isInRange(int first, int second, int value) {
        // Example: bounds 10 and 1 with value 5; second is not greater, so 5 >= 1 and 5 <= 10 both
        // hold.
        return second > first ? value >= first && value <= second : value >= second && value <= first;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result;
        try {
            result = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
            // Example: dest "12" with source "3" inserted at 2 parses as 123; text too long for an
            // int throws and counts as out of range.
            int input = Integer.parseInt(result.substring(0, dstart) + source.toString() + result.substring(dstart, result.length()));
            if (isInRange(minValue, maxValue, input)) {
                showError(false);
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // Deletions have an empty source, so returning "" still removes the text without showing
        // an error.
        if (!TextUtils.isEmpty(source)) {
            showError(true);
        }
        return "";
    }
}
