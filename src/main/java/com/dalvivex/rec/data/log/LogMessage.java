/*
 * Holds one immutable log entry and renders it as a single line of the form "<tag> L: text", where
 * L is a one-letter label chosen from the Android log priority.
 */
package com.dalvivex.rec.data.log;

import android.util.Log;

public final class LogMessage {

    public final int priority;
    public final String tag;
    public final String text;

    public LogMessage(int priority, String tag, String text) {
        this.priority = priority;
        this.tag = tag;
        this.text = text;
    }

    /**
     * Example: tag "Rec", priority Log.WARN and text "disk low" give "<Rec> W: disk low". A null
     * tag or text prints as "null".
     */
    public String format() {
        return String.format("<%s> %s: %s", tag, priorityLabel(), text);
    }

    /**
     * Priorities outside the six android.util.Log constants, such as 0, get the label "?" instead
     * of failing.
     */
    public String priorityLabel() {

        String label;

        switch (priority) {
            case Log.VERBOSE: {
                label = "V";
                break;
            }
            case Log.ERROR: {
                label = "E";
                break;
            }
            case Log.WARN: {
                label = "W";
                break;
            }
            case Log.INFO: {
                label = "I";
                break;
            }
            case Log.ASSERT: {
                label = "A";
                break;
            }
            case Log.DEBUG: {
                label = "D";
                break;
            }
            default: {
                label = "?";
                break;
            }
        }

        return label;
    }
}
