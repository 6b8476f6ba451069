/*
 * Sends dialog messages to RecActivity's messageHandler while the activity is paused, and checks
 * which dialogs are showing after it resumes. dialogs() lists the tags of dialog fragments whose
 * dialog is visible. The first test checks order and de-duplication on replay; the second checks
 * that a replay interrupted by another pause waits for the next resume.
 */
package com.dalvivex.rec.messages;

import android.app.DialogFragment;
import android.app.Fragment;

import com.dalvivex.rec.Host;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.dialog.DiscardDialog;
import com.dalvivex.rec.ui.dialog.EnoentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DialogHandlerTest {

    /**
     * Only dialogs that are showing count, so dismissed fragments still held by the manager are
     * left out.
     */
    private static List<String> dialogs(RecActivity a) {
        List<String> shown = new ArrayList<>();
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog().isShowing()) {
                shown.add(f.getTag());
            }
        }
        return shown;
    }

    private static ActivityController<RecActivity> launch() throws Exception {
        ActivityController<RecActivity> c = Robolectric.buildActivity(RecActivity.class).setup();
        Host.runStartedIntentServices();
        return c;
    }

    /** Messages sent while paused show nothing until resume, then replay in arrival order, once each. */
    @Test
    public void pausedMessagesShowTheirDialogsInOrderOnResume() throws Exception {
        ActivityController<RecActivity> c = launch();
        RecActivity a = c.pause().get();
        // Message 2 shows EnoentDialog and 1 shows DiscardDialog. The second 2 adds no further
        // dialog, so exactly two are expected.
        for (int what : new int[] {2, 1, 2}) {
            a.messageHandler.sendEmptyMessage(what);
        }
        Host.idle();
        // While paused, no dialog is shown even after the looper idles.
        assertEquals(new ArrayList<String>(), dialogs(a));
        c.resume().postResume();
        Host.idle();
        List<String> expected = new ArrayList<>();
        expected.add(EnoentDialog.TAG);
        expected.add(DiscardDialog.TAG);
        assertEquals(expected, dialogs(a));
    }

    /** A replayed message not yet handled when the activity pauses again waits for the next resume. */
    @Test
    public void replayCaughtByAPauseIsQueuedAgain() throws Exception {
        ActivityController<RecActivity> c = launch();
        RecActivity a = c.pause().get();
        a.messageHandler.sendEmptyMessage(1);
        Host.idle();
        // The pause comes before the looper runs the replay, so the message is still pending when
        // the activity pauses.
        c.resume().postResume().pause();
        Host.idle();
        assertEquals(new ArrayList<String>(), dialogs(a));
        c.resume().postResume();
        Host.idle();
        assertEquals(java.util.Collections.singletonList(DiscardDialog.TAG), dialogs(a));
    }
}
