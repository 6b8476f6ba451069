/*
 * Snackbar callback that, on each dismissal, may request projection from the shortcut activity and
 * then finishes it.
 */
package com.dalvivex.rec.ui;

import android.support.design.widget.Snackbar;

class ShortcutSnackbarCallback extends Snackbar.Callback {

    final RecShortcutLaunchActivity activity;
    final boolean requestProjectionOnDismiss;

    ShortcutSnackbarCallback(RecShortcutLaunchActivity activity, boolean requestProjectionOnDismiss) {
        this.activity = activity;
        this.requestProjectionOnDismiss = requestProjectionOnDismiss;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (requestProjectionOnDismiss) {
            // Projection is requested only when the flag is set and the action button did not
            // cause the dismissal; finish runs in every case.
            if (event != DISMISS_EVENT_ACTION)
                activity.requestProjection();
        }
        activity.finish();
        super.onDismissed(snackbar, event);
    }

}
