package com.dalvivex.rec.ui;

import android.support.design.widget.Snackbar;

class ShortcutSnackbarCallback extends Snackbar.Callback {

    final RecShortcutLaunchActivity activity;
    final boolean finishOnDismiss;

    ShortcutSnackbarCallback(RecShortcutLaunchActivity activity, boolean finishOnDismiss) {
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (finishOnDismiss) {
            if (event != DISMISS_EVENT_ACTION)
                activity.requestProjection();
        }
        // Unlike RecSnackbarCallback, this finishes the activity on every dismissal, after any
        // projection request.
        activity.finish();
        super.onDismissed(snackbar, event);
    }

}
