/*
 * Checks the ad flow after a recording ends for a non-pro user. endRecording writes a hosts file,
 * proves that names resolve through it, then stops a freshly built RecService and returns
 * whichever activity it started; a resolving ad host makes that the ad block warning. The other
 * tests drive the warning's dialog buttons, its recreation, and the interstitial when no ad is
 * loaded. Background tasks run inline during endRecording, and the executor is reset after each
 * test.
 */
package com.dalvivex.rec.ads;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalvivex.rec.Host;
import com.dalvivex.rec.RecService;
import com.dalvivex.rec.data.store.StopEvent;
import com.dalvivex.rec.ui.dialog.IabErrorDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads for a non-pro user and the ad block warning. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Host names resolve only through this file, so no test reaches the network; the build sets it
     * for the whole test run, before anything resolves a name.
     */
    private static final File HOSTS = new File(System.getProperty("jdk.net.hosts.file", "target/ads-hosts"));

    static {
        // Pointing the name service at the file only works before the first lookup in this JVM,
        // which is why it sits in a static block that runs at class load.
        System.setProperty("jdk.net.hosts.file", HOSTS.getAbsolutePath());
        // A ttl of 0 stops successful lookups from being cached, so a host found in one call is
        // looked up again in the next.
        System.setProperty("sun.net.inetaddr.ttl", "0");
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Undoes overrideExecutor so that inline execution does not carry over into later tests.
        ShadowPausedAsyncTask.reset();
    }

    /** Ends a recording with the given hosts file in place; returns the activity started then. */
    private Intent endRecording(String hosts) throws IOException {
        HOSTS.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(HOSTS)) {
            // The check entry is written after the given lines, so even an empty hosts string
            // yields a file with one name that resolves.
            out.write(hosts + "\n127.0.0.2 hosts-file.invalid\n");
        }
        // Stops here, before any ad host is looked up, unless names resolve through HOSTS.
        assertEquals("127.0.0.2", InetAddress.getByName("hosts-file.invalid").getHostAddress());
        // The service's background tasks run at once on this thread, so they have finished when
        // idle returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RecService service = Robolectric.buildService(RecService.class).create().get();
        // Calls the stop handler directly instead of running a recording.
        service.onRecordingStopped(new StopEvent(false, false));
        Host.idle();
        // Returns null when the service started no activity; the call also removes the intent it
        // returns.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void noLoadedAdFinishesAtOnce() {
        InterstitialAdActivity activity =
                Robolectric.buildActivity(InterstitialAdActivity.class).setup().get();
        // With no loaded ad, the activity finishes during setup.
        assertTrue(activity.isFinishing());
    }

    /** Detection first: a found host is not cached (ttl 0), a missing one would be for 10 s. */
    @Test
    public void onlyDetectionOpensWarning() throws IOException {
        // Mapping a.admob.com to an address makes the service open the warning.
        Intent warning = endRecording("127.0.0.1 a.admob.com");
        assertEquals(AdBlockWarningActivity.class.getName(), warning.getComponent().getClassName());
        // With an empty hosts file nothing resolves and no activity starts; the first call already
        // took its warning off the queue.
        assertNull(endRecording(""));
    }

    /** Opens the warning and clicks the dialog's button. */
    private AdBlockWarningActivity clickWarning(int which) {
        // Each call builds a new warning activity, so one test can press both buttons, each on its
        // own instance.
        AdBlockWarningActivity activity =
                Robolectric.buildActivity(AdBlockWarningActivity.class).setup().get();
        // The warning dialog is found by its tag, so it must already be attached when setup
        // returns.
        DialogFragment dialog =
                (DialogFragment) activity.getFragmentManager().findFragmentByTag(AdBlockWarningDialog.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        // Lets the button's handler, and any fragment it adds, run before the caller checks.
        Host.idle();
        return activity;
    }

    @Test
    public void warningNowOffersPurchaseLaterFinishes() {
        // Now: billing refuses the purchase.
        AdBlockWarningActivity activity = clickWarning(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(activity.getFragmentManager().findFragmentByTag(IabErrorDialog.TAG));
        assertFalse(activity.isFinishing());
        // The negative button finishes the warning activity.
        assertTrue(clickWarning(DialogInterface.BUTTON_NEGATIVE).isFinishing());
    }

    /** Rotated, the warning comes back once: the restored dialog, no second one over it. */
    @Test
    public void rotatedWarningShowsOneDialog() {
        // recreate destroys the activity and builds a new one from its saved state, so a restored
        // dialog and a newly added one would both be counted.
        AdBlockWarningActivity activity =
                Robolectric.buildActivity(AdBlockWarningActivity.class).setup().recreate().get();
        Host.idle();
        int dialogs = 0;
        // Counts the warning dialog fragments by type across the fragment manager; exactly one
        // must remain.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            dialogs += fragment instanceof AdBlockWarningDialog ? 1 : 0;
        }
        assertEquals(1, dialogs);
    }
}
