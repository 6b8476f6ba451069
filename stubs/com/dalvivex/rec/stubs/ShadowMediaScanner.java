// Stand-in for the device's media scanner (Robolectric's MediaScannerConnection only records the
// paths and never answers): scanFile reports each path scanned, with its file Uri, to the
// listener. Registered in robolectric.properties.
package com.dalvivex.rec.stubs;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        for (String path : paths) {
            File file = new File(path);
            if (callback != null) {
                // This gives a file Uri, or null for a missing file, at once on the calling
                // thread, while the platform calls back later with a MediaStore content Uri.
                callback.onScanCompleted(path, file.exists() ? Uri.fromFile(file) : null);
            }
        }
    }
}
