/*
 * Timber tree that drops DEBUG and VERBOSE entries. It formats the rest through LogMessage and
 * passes them with their priority and tag to com.b.a.a_2.e().c.
 */
package com.dalvivex.rec.data.log;

import android.util.Log;

import timber.log.Timber;

public class LogTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        if (priority != Log.DEBUG && priority != Log.VERBOSE) {

            LogMessage logMessage = new LogMessage(priority, tag, message);

            com.b.a.a_2.e().c.a(
                priority,
                tag,
                logMessage.format());

            // A throwable is passed on only for ERROR. Throwables attached to WARN, INFO or ASSERT
            // entries are dropped.
            if (t != null && priority == Log.ERROR) {
                com.b.a.a_2.e().c.a(t);
            }
        }
    }
}
