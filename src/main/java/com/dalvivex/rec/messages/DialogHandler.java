package com.dalvivex.rec.messages;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Message;

import com.dalvivex.rec.ui.dialog.DiscardDialog;
import com.dalvivex.rec.ui.dialog.EnoentDialog;

/**
 * Shows a dialog for each message code: 1 shows the root dialog and 2 shows the enoent
 * dialog. Other codes are ignored.
 */
public class DialogHandler extends QueueHandler {

    protected Activity activity;

    /**
     * Until an activity is set, dispatched messages are dropped rather than queued.
     */
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldQueue(Message msg) {
        // Every message is queued while the handler is paused.
        switch (msg.what) {
            default: {
                return true;
            }
        }
    }

    @Override
    protected final void dispatch(Message msg) {

        if (activity != null) {

            FragmentManager fragmentManager = activity.getFragmentManager();

            switch (msg.what) {
                case 1: {

                    // The tag lookup stops a repeated message, for example one replayed after
                    // flush, from stacking a second copy of the dialog.
                    if (fragmentManager.findFragmentByTag(DiscardDialog.TAG) == null) {
                        DiscardDialog fragment = new DiscardDialog();
                        fragment.show(fragmentManager, DiscardDialog.TAG);
                    }
                    break;
                }

                case 2: {

                    if (fragmentManager.findFragmentByTag(EnoentDialog.TAG) == null) {
                        EnoentDialog fragment = new EnoentDialog();
                        fragment.show(fragmentManager, EnoentDialog.TAG);
                    }
                    break;
                }
            }
            // Shown now, so the tag lookup sees it when the next replayed message arrives.
            fragmentManager.executePendingTransactions();
        }
    }
}
