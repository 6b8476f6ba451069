/*
 * Runs ShellRecorder against a shell script written to the screenrecord path and checks what it
 * shows and posts. record() writes the script, builds a RecordConfig whose output file already
 * exists, and registers this test on a bus that takes posts from any thread. It then starts the
 * recorder and polls until the test's condition holds. Every event posted to the bus lands in
 * events in arrival order. The three tests cover a finished run, a run that records no frames, and
 * a run stopped from outside.
 */
package com.dalvivex.rec.di;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.dalvivex.rec.R;
import com.dalvivex.rec.data.log.ToastTree;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.dalvivex.rec.data.store.ENOENTErrorEvent;
import com.dalvivex.rec.data.store.StopEvent;
import com.dalvivex.rec.helper.StorageUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** API 19: the device's screenrecord, which the host lacks, is a script the test writes. */
@RunWith(RobolectricTestRunner.class)
public class ShellRecorderTest {

    /**
     * The recorder posts from threads other than the test thread, and the test thread reads the
     * list while they add to it, so a copy-on-write list keeps those reads consistent.
     */
    public final List<Object> events = new CopyOnWriteArrayList<>();

    /**
     * Subscribing to Object captures every event type, so the tests can assert both the exact
     * count and the order.
     */
    @Subscribe public void on(Object event) {
        events.add(event);
    }

    /**
     * Set by record() to the config's output path, so the tests can check whether the file was
     * kept or removed.
     */
    private File out;

    /** Records with the given screenrecord script; stops once it prints, if asked; waits for done. */
    private void record(String script, boolean stop, BooleanSupplier done) throws Exception {
        // The root shell is shared: an earlier recorder closes it from its own callback thread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ShellCallbackHandler")) {
                thread.join(5000);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        File binary = new File(StorageUtils.getScreenrecordPath(app));
        binary.getParentFile().mkdirs();
        // The recorder passes its arguments to the script. In the first test they are --verbose,
        // --size, 640x480, --bit-rate, 8000000, --time-limit, 125, --audio and the path, so $9 is
        // the output path.
        Files.write(binary.toPath(), ("#!/bin/sh\n" + script).getBytes());
        binary.setExecutable(true);
        File dir = Files.createTempDirectory("rec").toFile();
        RecordConfig config = RecordConfig.builder(app, dir.getPath(), Uri.fromFile(dir))
                .setResolution(Resolution.create(640, 480, 160)).setBitrate(8000000)
                .setDuration(125).setAudioEnabled(true).setFilename("clip").build();
        out = new File(config.getOutputPath());
        out.getParentFile().mkdirs();
        // The file exists before the run, so the no-frames test proves the recorder removes it.
        out.createNewFile();
        // ThreadEnforcer.ANY lets posts arrive from the recorder's threads without the bus
        // throwing.
        Bus bus = new Bus(ThreadEnforcer.ANY);
        bus.register(this);
        ShellRecorder recorder = new ShellRecorder(app, bus,
                new ToastTree(app, app.getString(R.string.log_level_basic)));
        recorder.start(config);
        // Polls for at most 200 × 50 ms = 10 s. Each pass idles the main looper so that toasts and
        // main-thread work run. A timeout does not fail here; it is the test's assertions that
        // catch it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The first toast shows the script has started running. Clearing stop sends only one
            // stop().
            if (stop && ShadowToast.shownToastCount() > 0) {
                stop = false;
                recorder.stop();
            }
        }
    }

    @Test
    public void runsTheCommandAndReportsFrames() throws Exception {
        // The script echoes its arguments, writes to the output path and reports 250 frames, so
        // the run ends as a success.
        record("echo \"$*\"\necho data > \"$9\"\necho 'recorded 250 frames'\n", false, () -> !events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("--verbose --size 640x480 --bit-rate 8000000 --time-limit 125 --audio "
                + out.getPath()));
        assertEquals(1, events.size());
        assertTrue(((StopEvent) events.get(0)).isSuccess());
        assertTrue(out.exists());
    }

    /** The shell's "No such file or directory" is ENOENT; an end without frames is a failed, unscheduled stop. */
    @Test
    public void noFramesRemovesTheEmptyFileEndsTheRecordingAndEnoentIsPosted() throws Exception {
        // The error goes to stderr and the script reports 0 frames, so the recorder should post
        // ENOENT first and then a failed stop.
        record("echo \"$0: No such file or directory\" >&2\necho '0 frames'\n", false,
                () -> events.size() > 1 && !out.exists());
        assertFalse(out.exists());
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof ENOENTErrorEvent);
        StopEvent stop = (StopEvent) events.get(1);
        assertFalse(stop.isSuccess());
        assertFalse(stop.isScheduled());
    }

    @Test
    public void stopKillsTheRecorder() throws Exception {
        // The script waits on a background sleep, because wait returns when a trapped signal
        // arrives, whereas a foreground sleep would hold off the trap for 20 s. On INT the trap
        // writes the output and reports 3 frames.
        record("echo started\ntrap 'echo data > \"$9\"; echo \"recorded 3 frames\"; exit 0' INT\n"
                + "sleep 20 &\nwait\n", true, () -> !events.isEmpty());
        // An interrupted run that still reports frames counts as a success, and its file is kept.
        assertEquals(1, events.size());
        assertTrue(((StopEvent) events.get(0)).isSuccess());
        assertTrue(out.exists());
    }
}
