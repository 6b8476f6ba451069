package com.dalvivex.rec.ui;

import android.support.design.widget.Snackbar;

class RecSnackbarCallback extends Snackbar.Callback {

    final RecActivity activity;
    final boolean requestProjectionOnDismiss;

    RecSnackbarCallback(RecActivity activity, boolean requestProjectionOnDismiss) {
        this.activity = activity;
        this.requestProjectionOnDismiss = requestProjectionOnDismiss;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (requestProjectionOnDismiss) {
            // Projection is requested only when requestProjectionOnDismiss is set and the action button
            // didn't cause the dismissal.
            if (event != DISMISS_EVENT_ACTION)
                activity.requestProjection();
        }
        super.onDismissed(snackbar, event);
    }

}
