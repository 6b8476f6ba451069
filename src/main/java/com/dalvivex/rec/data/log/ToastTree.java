/*
 * Log sink that filters each entry by the configured log level and shows what remains as a long
 * toast. Entries that filter to null or empty text are not shown.
 */
package com.dalvivex.rec.data.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvivex.rec.R;

public class ToastTree extends BaseLogTree implements LogSink {

    private final String logLevel;

    public ToastTree(Context context, String logLevel) {
        super(context);
        this.logLevel = logLevel;
    }

    @Override
    String getLogLevel() {
        return logLevel;
    }

    @Override
    public void log(String text) {

        // filter needs a non-null logLevel, since equals is called on it.
        text = filter(text);

        if (!TextUtils.isEmpty(text)) {
            // A new Handler on the main looper lets log be called from any thread while the toast
            // is still created on the main thread.
            new Handler(Looper.getMainLooper())
                .post(new ToastRunnable(this, text));
        }
    }

    @Override
    String filter(String logEntry) {
        // By log level: "none" drops every entry, "basic" drops entries mentioning
        // text relocations, and other levels pass text unchanged.
        if (getLogLevel().equals(context.getString(R.string.log_level_none))) {
            logEntry = null;
        } else
        if (getLogLevel().equals(context.getString(R.string.log_level_basic))
            && logEntry.contains("text relocations")) {
            logEntry = null;
        }
        return logEntry;
    }
}
