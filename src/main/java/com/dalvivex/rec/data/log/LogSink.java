/*
 * One call per line of output; each implementation chooses where it appears.
 */
package com.dalvivex.rec.data.log;

/**
 * Takes lines of recorder output for the user to see.
 */
public interface LogSink {
  void log(String text);
}
