/*
 * After the kill attempt, it drops everything queued on its handler and then quits the looper
 * safely. Nothing else runs there, and the thread ends after this task. A failed kill is only
 * logged.
 */
package com.dalvivex.rec.di;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dalvivex.rec.root.ProcessKiller;
import timber.log.Timber;

/**
 * Runs on its own thread: interrupts every root screenrecord process, then quits that thread.
 */
class PidKillTask implements Runnable {

    final Looper looper;
    final Handler handler;

    PidKillTask(ShellRecorder owner, HandlerThread handlerThread, Looper looper, Handler handler) {
        this.looper = looper;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!ProcessKiller.killProcesses(ProcessKiller.findPids("screenrecord"))) {
            Timber.w("Recorder process not killed");
        }
        handler.removeCallbacksAndMessages(null);
        looper.quitSafely();
    }
}
