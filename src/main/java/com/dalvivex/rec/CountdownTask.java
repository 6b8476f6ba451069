/*
 * Posts one CountdownTick per timer tick through the service's main handler, so remainingMillis
 * and the toast are touched only on the main thread; the timer thread itself does nothing else.
 */
package com.dalvivex.rec;

import android.widget.Toast;

import java.util.TimerTask;

/**
 * Runs every 500 ms on RecService.countdownTimer and hands each tick to the main thread, where
 * CountdownTick shows the remaining seconds and starts recording at zero.
 */
class CountdownTask extends TimerTask {

    final RecService service;
    final Toast toast;
    // CountdownTick steps it down by 500.
    int remainingMillis;

    CountdownTask(RecService service, int seconds) {
        this.service = service;
        this.remainingMillis = seconds * 1000;
        this.toast = Toast.makeText(service, "", Toast.LENGTH_SHORT);
    }

    @Override
    public void run() {
        service.mainHandler.post(new CountdownTick(this));
    }
}
