/*
 * Subclasses supply the level and the filtering; the context is held for them and set once at
 * construction.
 */
package com.dalvivex.rec.data.log;

import android.content.Context;

/**
 * Base of the trees that show log text: getLogLevel names the log level, filter drops or keeps an
 * entry (null drops it).
 */
public abstract class BaseLogTree {

  final Context context;

  BaseLogTree(Context context) {
    this.context = context;
  }

  abstract String getLogLevel();

  abstract String filter(String logEntry);
}
