/*
 * Debounced click listener that calls the fragment's onDurationClick; the clicked view is not
 * used.
 */
package com.dalvivex.rec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks arriving in quick succession are dropped by the DebouncingOnClickListener base before
 * doClick runs.
 */
class DurationClickListener extends DebouncingOnClickListener {

    final RecFragment$$ViewBinder binder;
    final RecFragment fragment;

    DurationClickListener(RecFragment$$ViewBinder binder, RecFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onDurationClick();
    }
}
