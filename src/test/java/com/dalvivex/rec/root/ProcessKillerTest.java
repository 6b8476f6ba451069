/*
 * Starts two copies of a script under a name unique to this run, and finds their process ids with
 * ProcessKiller.findPids. It then interrupts them with killProcesses and checks that both exit and
 * that no process of that name remains.
 */
package com.dalvivex.rec.root;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Runs through the root shell stand-in: the host's su and ps. */
@RunWith(RobolectricTestRunner.class)
public class ProcessKillerTest {

    @Test
    public void findsRootPidsByNameAndInterruptsThem() throws Exception {
        // Named for this run, so another test run on the machine is neither found nor stopped.
        String name = "pk" + ProcessHandle.current().pid() + "t";
        File binary = new File(Files.createTempDirectory("bin").toFile(), name);
        // The script waits on a background sleep, so each process stays alive for up to 20 s under
        // the script's name.
        Files.write(binary.toPath(), "#!/bin/sh\nsleep 20 &\nwait\n".getBytes());
        binary.setExecutable(true);
        Process first = new ProcessBuilder(binary.getPath()).start();
        Process second = new ProcessBuilder(binary.getPath()).start();
        String pids = "";
        // Polls every 100 ms for up to 5 s, until the result holds two ids separated by a space.
        for (int i = 0; i < 50 && !pids.contains(" "); i++) {
            Thread.sleep(100);
            pids = ProcessKiller.findPids(name);
        }

        // The ids come in start order, separated by a single space.
        assertEquals(first.pid() + " " + second.pid(), pids);
        assertTrue(ProcessKiller.killProcesses(pids));
        assertTrue(first.waitFor(5, TimeUnit.SECONDS) && second.waitFor(5, TimeUnit.SECONDS));

        assertEquals("", ProcessKiller.findPids(name));
        // An empty id list reports failure.
        assertFalse(ProcessKiller.killProcesses(""));
    }
}
