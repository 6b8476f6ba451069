/*
 * RecService posts 1 when the countdown starts, 2 once recording starts, and 0 from onDestroy.
 */
package com.dalvivex.rec.data.store;

/**
 * Immutable event: the int state is final and fixed at construction.
 */
public class RecordStateEvent {

    public int getState() {
        return state;
    }

    private final int state;

    public RecordStateEvent(int state) {
        this.state = state;
    }
}
