// Stand-in for the device's media encoder (MediaRecorder writes nothing under Robolectric):
// prepare() creates the output file at the path or FileDescriptor given and writes a few bytes
// (an empty MP4 "free" box). Registered in robolectric.properties.
package com.dalvivex.rec.stubs;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

@Implements(MediaRecorder.class)
public class ShadowFileMediaRecorder extends ShadowMediaRecorder {

    /**
     * The file keeps only these eight bytes for the whole recording, whereas a real MediaRecorder
     * writes encoded media into it after start().
     */
    private static final byte[] FREE_BOX = {0, 0, 0, 8, 'f', 'r', 'e', 'e'};

    private FileDescriptor descriptor;

    @Implementation
    @Override
    protected void setOutputFile(String path) {
        super.setOutputFile(path);
        descriptor = null;
    }

    @Implementation
    @Override
    protected void setOutputFile(FileDescriptor fd) {
        super.setOutputFile(fd);
        descriptor = fd;
    }

    @Implementation
    @Override
    protected void prepare() {
        super.prepare();
        try {
            if (descriptor != null) {
                // The descriptor belongs to the caller, who closes it.
                new FileOutputStream(descriptor).write(FREE_BOX);
            } else if (getOutputPath() != null) {
                try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                    out.write(FREE_BOX);
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
