/*
 * Subscribers match it by class; two instances carry nothing different.
 */
package com.dalvivex.rec.data.store;

/**
 * Has no fields; the event's type alone is the signal.
 */
public class ENOENTErrorEvent {

    public ENOENTErrorEvent() {
    }
}
