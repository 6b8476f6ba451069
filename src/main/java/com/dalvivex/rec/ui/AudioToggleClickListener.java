/*
 * Forwards debounced clicks on a bound view to the fragment's onAudioToggle, handing over the
 * clicked view as a CheckedTextView.
 */
package com.dalvivex.rec.ui;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class AudioToggleClickListener extends DebouncingOnClickListener {

    final RecFragment$$ViewBinder binder;
    final RecFragment target;
    final ButterKnife.Finder finder;

    AudioToggleClickListener(RecFragment$$ViewBinder binder, RecFragment target, ButterKnife.Finder finder) {
        this.binder = binder;
        this.target = target;
        this.finder = finder;
    }

    @Override
    public void doClick(View view) {
        // The finder performs the cast; the method names and zero positions passed along only
        // identify the listener and target parameters.
        target.onAudioToggle((CheckedTextView) finder.castParam(view, "doClick", 0, "onAudioToggle", 0));
    }
}
