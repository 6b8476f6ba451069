/*
 * Shares the owner's log sink with ShellErrorListener, so lines from stdout and stderr are written
 * to one log.
 */
package com.dalvivex.rec.di;

/**
 * Hands each line the root shell prints on stdout to the recorder's log sink.
 */
class ShellOutputListener implements b.a.a.q {

    final ShellRecorder owner;

    ShellOutputListener(ShellRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void a(String line) {
        owner.logSink.log(line);
    }
}
