/*
 * Handles the root shell's open result. A nonzero exit code closes the shell and posts a start
 * failure, while zero lets the recorder send its recording command.
 */
package com.dalvivex.rec.di;

import java.util.List;

import com.dalvivex.rec.data.store.StartFailedEvent;
import timber.log.Timber;

class ShellOpenCallback implements b.a.a.o {
  final ShellRecorder owner;

  ShellOpenCallback(ShellRecorder owner) {
    this.owner = owner;
  }

  @Override
  public void a(int commandCode, int exitCode, List<String> output) {
    if (exitCode != 0) {
      Timber.e("Error opening root shell: exitCode %d", exitCode);
      owner.closeShell();
      owner.eventBus.post(new StartFailedEvent(true));
    } else {
      Timber.d("Opened root shell");
      owner.beginRecording();
    }
  }
}
