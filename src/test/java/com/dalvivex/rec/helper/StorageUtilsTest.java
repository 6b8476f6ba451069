/*
 * Starts a second JVM on this class's main, with EXTERNAL_STORAGE removed from its environment,
 * and checks the path StorageUtils computes there against the expected default.
 */
package com.dalvivex.rec.helper;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** A device that leaves EXTERNAL_STORAGE undefined, in a JVM of its own without it. */
public class StorageUtilsTest {

    public static void main(String[] args) {
        // Printed without a newline, so the output can be compared exactly.
        System.out.print(StorageUtils.externalStoragePath);
    }

    @Test
    public void undefinedPrimaryStorageFallsBackToTheDefault() throws Exception {
        ProcessBuilder java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), StorageUtilsTest.class.getName());
        // Only the child's environment loses the variable; this JVM's environment is unchanged.
        java.environment().remove("EXTERNAL_STORAGE");
        // stderr is merged into the output, so a crash's stack trace becomes the message of the
        // exit-code assertion.
        java.redirectErrorStream(true);
        Process process = java.start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        assertEquals("/storage/sdcard0", out);
    }
}
