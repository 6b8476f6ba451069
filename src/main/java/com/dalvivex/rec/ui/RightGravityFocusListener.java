/*
 * Focus listener that hands every focus change, gained or lost, to the fragment's
 * onRightGravityEditTextFocusChanged together with the view.
 */
package com.dalvivex.rec.ui;

import android.view.View;

class RightGravityFocusListener implements View.OnFocusChangeListener {

    final RecFragment$$ViewBinder binder;
    final RecFragment fragment;

    RightGravityFocusListener(RecFragment$$ViewBinder binder, RecFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.onRightGravityEditTextFocusChanged(view, hasFocus);
    }
}
