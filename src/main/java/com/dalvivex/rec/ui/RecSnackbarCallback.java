package com.dalvivex.rec.ui;

import android.support.design.widget.Snackbar;

class RecSnackbarCallback extends Snackbar.Callback {

    final RecActivity activity;
    final boolean notifyOnDismiss;

    RecSnackbarCallback(RecActivity activity, boolean notifyOnDismiss) {
        this.activity = activity;
        this.notifyOnDismiss = notifyOnDismiss;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (notifyOnDismiss) {
            // Projection is requested only when notifyOnDismiss is set and the action button
            // didn't cause the dismissal.
            if (event != DISMISS_EVENT_ACTION)
                activity.requestProjection();
        }
        super.onDismissed(snackbar, event);
    }

}
