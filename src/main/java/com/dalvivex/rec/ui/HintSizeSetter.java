/*
 * Setter that redraws an EditText's hint at a relative size by wrapping the whole hint text in a
 * RelativeSizeSpan.
 */
package com.dalvivex.rec.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.EditText;

import butterknife.ButterKnife;

final class HintSizeSetter implements ButterKnife.Setter<EditText, Float> {

    public void applyHintScale(EditText editText, Float relativeScale, int index) {
        // A hint must already be set, since toString is called on it; index is not used.
        String hint = editText.getHint().toString();
        SpannableString spannableString = new SpannableString(hint);
        // For example, a scale of 0.8 draws the hint at 80% of the normal text size.
        spannableString.setSpan(new RelativeSizeSpan(relativeScale), 0, hint.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannableString);
    }

    @Override
    public void set(EditText editText, Float relativeScale, int index) {
        applyHintScale(editText, relativeScale, index);
    }

}
