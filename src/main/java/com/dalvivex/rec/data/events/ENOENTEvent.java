package com.dalvivex.rec.data.events;

/**
 * Has no fields; the event's type alone is the signal.
 */
public class ENOENTEvent {

    public ENOENTEvent() {
    }
}
