package com.dalvivex.rec;

import android.net.Uri;

class ScanResultTask implements Runnable {

    final MediaScanListener listener;
    final Uri uri;

    ScanResultTask(MediaScanListener listener, Uri uri) {
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The alarm is scheduled only when finishedNotifPref.get() is true; otherwise the scanned Uri is
        // dropped.
        if (this.listener.service.finishedNotifPref.get()) {
            RecService.scheduleAlarm(this.listener.service, this.listener.event.isScheduled(), this.uri);
        }
    }
}
