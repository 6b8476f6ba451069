/*
 * Debounced click listener that forwards clicks to the fragment's onSizeClicked, ignoring the
 * clicked view.
 */
package com.dalvivex.rec.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Quick repeated clicks are dropped by the debouncing base before doClick.
 */
class SizeClickListener extends DebouncingOnClickListener {

    final RecFragment$$ViewBinder binder;
    final RecFragment fragment;

    SizeClickListener(RecFragment$$ViewBinder binder, RecFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onSizeClicked();
    }
}
