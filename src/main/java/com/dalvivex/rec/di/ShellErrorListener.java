/*
 * Keeps no state beyond the owner it is built with, and reaches ShellRecorder's logSink and
 * eventBus through it.
 */
package com.dalvivex.rec.di;

import com.dalvivex.rec.data.store.ENOENTErrorEvent;

/**
 * Hands each stderr line of the root shell to the log sink; a line reporting ENOENT, by the errno's
 * name or its message (the recorder could not be found or could not open a file), also posts
 * ENOENTErrorEvent.
 */
class ShellErrorListener implements b.a.a.q {

    final ShellRecorder owner;

    ShellErrorListener(ShellRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void a(String line) {
        owner.logSink.log(line);
        // Either marker alone posts the event. The line is logged before the check, so it reaches
        // the log whether or not the event fires.
        if (line.contains("ENOENT") || line.contains("No such file or directory")) {
            owner.eventBus.post(new ENOENTErrorEvent());
        }
    }
}
