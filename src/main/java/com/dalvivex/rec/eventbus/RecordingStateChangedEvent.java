package com.dalvivex.rec.eventbus;

/**
 * Immutable event: the int state is final and fixed at construction.
 */
public class RecordingStateChangedEvent {

    public int getState() {
        return state;
    }

    private final int state;

    public RecordingStateChangedEvent(int state) {
        this.state = state;
    }
}
