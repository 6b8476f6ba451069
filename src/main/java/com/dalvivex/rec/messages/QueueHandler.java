/*
 * Handler that either dispatches each message at once or, while paused, keeps copies of those that
 * shouldQueue accepts. flush() unpauses it and re-sends the queue in arrival order.
 */
package com.dalvivex.rec.messages;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

abstract public class QueueHandler extends Handler {

    final Vector queue = new Vector();

    private boolean paused;

    protected abstract boolean shouldQueue(Message msg);

    protected abstract void dispatch(Message msg);

    public final void pause() {
        paused = true;
    }

    public final void flush() {
        paused = false;

        //  Get queued messages and send them.
        Message nextMessage;
        while (queue.size() > 0) {
            nextMessage = (Message) queue.elementAt(0);
            queue.removeElementAt(0);
            // Re-sent messages come back through handleMessage later. If pause() is called before
            // they arrive, they are queued again.
            sendMessage(nextMessage);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        if (paused) {
            if (shouldQueue(msg)) {

                // queue a copy of the message
                Message m = new Message();
                // A copy is stored because the looper may recycle the original Message after
                // handleMessage returns.
                m.copyFrom(msg);

                queue.add(m);
            }
        } else {
            dispatch(msg);
        }
    }
}
