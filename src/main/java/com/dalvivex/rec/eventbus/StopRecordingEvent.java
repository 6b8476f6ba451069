package com.dalvivex.rec.eventbus;

/**
 * Carries no data; the event type alone is the signal.
 */
public class StopRecordingEvent {
}
