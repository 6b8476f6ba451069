/*
 * Takes the media scanner's completion callback and posts a ScanResultTask, which carries this
 * listener and the scanned Uri, onto the service's mainHandler.
 */
package com.dalvivex.rec;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dalvivex.rec.data.store.StopEvent;
import timber.log.Timber;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final RecService service;
    final StopEvent event;

    MediaScanListener(RecService recService, StopEvent stopEvent) {
        this.service = recService;
        this.event = stopEvent;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Timber.d("Media scanner completed.");
        // The path argument is dropped; only the Uri goes on, and the task runs later on the
        // thread of service.mainHandler.
        this.service.mainHandler.post(new ScanResultTask(this, uri));
    }
}
