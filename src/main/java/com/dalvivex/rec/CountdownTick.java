/*
 * Runs on the main thread, once per posted tick. The decrement comes last, so every check sees the
 * value the tick arrived with. A count started at whole seconds meets 500 and 0 exactly once each.
 */
package com.dalvivex.rec;

/**
 * Each run steps the countdown down by 500 and shows it divided by 1000, so the value counts
 * milliseconds and a tick every 500 ms is assumed.
 */
class CountdownTick implements Runnable {

    final CountdownTask countdown;

    CountdownTick(CountdownTask countdown) {
        this.countdown = countdown;
    }

    @Override
    public void run() {
        // Whole seconds are shown, e.g. 2500 displays 2.
        if (this.countdown.remainingMillis > 500) {
            this.countdown.toast.setText(String.format(this.countdown.service.getString(R.string.countdown_text), (this.countdown.remainingMillis / 1000)));
            this.countdown.toast.show();
        }
        // The toast is hidden for the last half second. For example, 3 seconds shows 3, 2, 2, 1,
        // 1, then nothing, and then recording starts.
        if (this.countdown.remainingMillis == 500) {
            this.countdown.toast.cancel();
        }
        // At zero, pending handler work and the timer are cleared first, so no later tick can run
        // after recording starts.
        if (this.countdown.remainingMillis == 0) {
            this.countdown.service.mainHandler.removeCallbacksAndMessages(null);
            this.countdown.service.countdownTimer.cancel();
            this.countdown.service.countdownTimer.purge();
            this.countdown.service.startRecording();
        }
        this.countdown.remainingMillis -= 500;
    }
}
