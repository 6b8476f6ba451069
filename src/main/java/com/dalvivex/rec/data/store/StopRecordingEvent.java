/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.dalvivex.rec.data.store;

public class StopRecordingEvent {
}
