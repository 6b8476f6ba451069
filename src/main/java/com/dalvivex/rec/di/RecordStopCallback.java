package com.dalvivex.rec.di;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalvivex.rec.data.store.StopEvent;
import timber.log.Timber;

/**
 * Runs when the recording command ends, and always tears the recorder down through stop.
 */
class RecordStopCallback implements b.a.a.o {
  final ShellRecorder owner;

  RecordStopCallback(ShellRecorder owner) {
    this.owner = owner;
  }

  @Override
  public void a(int commandCode, int exitCode, List<String> output) {

    Timber.i(Arrays.toString(output.toArray()));

    // Post a stop event for every output line reporting a positive frame count.
    boolean recorded = false;
    for (String line : output) {

      if (line.contains("frames")) {

        // Only the first number on the line counts. "recorded 250 frames" posts a stop event, and
        // "0 frames" posts none here.
        Matcher matcher = Pattern.compile("\\d+").matcher(line);
        if (matcher.find() && Integer.valueOf(matcher.group()) > 0) {
          owner.eventBus.post(new StopEvent(true, true));
          recorded = true;
        }
      }
    }
    // Without a positive frame count the recording failed, and one failed stop event ends it.
    if (!recorded) {
      owner.eventBus.post(new StopEvent(false, false));
    }

    // Check and delete empty file
    File video = new File(owner.recordConfig.getOutputPath());
    // A missing file also has length 0.
    if (video.length() == 0) {
      video.delete();
    }

    // Also kills the recorder process and quits the callback looper.
    owner.stop();
    Timber.d("Recording stopped");
  }
}
