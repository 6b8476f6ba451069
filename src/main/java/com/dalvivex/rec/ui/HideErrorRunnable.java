/*
 * Reads the filter's editText only when run, so that field must be set before the task runs.
 * setError(null) also removes the error icon.
 */
package com.dalvivex.rec.ui;

/**
 * Clears the error RangeInputFilter showed on its edit text.
 */
class HideErrorRunnable implements Runnable {

    final RangeInputFilter filter;

    HideErrorRunnable(RangeInputFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.editText.setError(null);
    }
}
