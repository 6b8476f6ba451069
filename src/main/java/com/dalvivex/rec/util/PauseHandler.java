package com.dalvivex.rec.util;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

/**
 * A {@link Handler} that can be paused. While paused, messages accepted by
 * {@link #shouldQueue(android.os.Message) shouldQueue} are stored and sent again on
 * {@link #resume() resume}; all others are dropped. When not paused, messages are passed to
 * {@link #processMessage(android.os.Message) processMessage}.
 */
public abstract class PauseHandler extends Handler {

    private boolean paused;
    /**
     * Messages held while paused, oldest first.
     */
    final Vector pendingMessages = new Vector();

    /**
     * paused is cleared first so the re-sent messages reach processMessage. They join the end of
     * the queue in their original order.
     */
    public final void resume() {
        paused = false;

        while (pendingMessages.size() > 0) {
            Message msg = (Message) pendingMessages.elementAt(0);
            pendingMessages.removeElementAt(0);
            sendMessage(msg);
        }
    }

    /**
     * Called only while paused. Returning false drops the message.
     */
    protected abstract boolean shouldQueue(Message msg);

    public final void pause() {
        paused = true;
    }

    protected abstract void processMessage(Message msg);

    @Override
    public final void handleMessage(Message msg) {
        if (paused) {
            if (shouldQueue(msg)) {
                // The Looper recycles msg once handleMessage returns, so a copy must be stored
                // instead.
                Message newMsg = new Message();
                newMsg.copyFrom(msg);
                pendingMessages.add(newMsg);
            }
        } else
            processMessage(msg);
    }
}
