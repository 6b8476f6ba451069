/*
 * Counts down the remaining seconds of a recording, starting from service.duration, and on each
 * run redraws the service's notification with a progress bar and a -MM:SS label.
 */
package com.dalvivex.rec;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final RecService service;
    int remaining;

    ProgressTimerTask(RecService recService) {
        this.service = recService;
        this.remaining = recService.duration;
    }

    private void updateNotification(final int duration, int remaining) {
        // For example, remaining 125 gives minutes "02" and seconds "05", shown as "-02:05".
        String minutes = String.format("%02d", (remaining / 60));
        String seconds = String.format("%02d", (remaining % 60));
        this.service.notificationBuilder.setProgress(duration, remaining, false);
        this.service.notificationBuilder.setContentInfo(String.format("-%s:%s", minutes, seconds));
        this.service.notificationManager.notify(6, this.service.notificationBuilder.build());
    }

    @Override
    public void run() {
        if (this.remaining == 0)
            cancel();
        // Post-decrement passes the current value before lowering it, so duration 90 shows -01:30,
        // then -01:29. At 0, cancel() stops later runs, but this run still draws 0:00.
        updateNotification(this.service.duration, this.remaining--);
    }
}
