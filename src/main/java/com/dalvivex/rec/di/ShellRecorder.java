/*
 * Records the screen by running the screenrecord binary in a root shell. start stores the config
 * and opens the shell. The open callback then calls beginRecording, which sends the command with
 * RecordStopCallback to handle its output. Shell callbacks are given the handler of a dedicated
 * thread. The shell reference is static and shared by all instances.
 */
package com.dalvivex.rec.di;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dalvivex.rec.data.log.LogSink;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.store.StartFailedEvent;
import com.dalvivex.rec.helper.StorageUtils;
import com.squareup.otto.Bus;
import timber.log.Timber;

public class ShellRecorder implements Recorder {

  final Context context;
  final Bus eventBus;
  final LogSink logSink;

  private static b.a.a.g rootShell;
  /**
   * These are written in startShell but read in closeShell, which the shell callbacks can call on
   * the handler thread.
   */
  private volatile Handler handler;
  private volatile Looper looper;
  RecordConfig recordConfig;

  public ShellRecorder(Context context, Bus eventBus, LogSink logSink) {
    this.context = context;
    this.eventBus = eventBus;
    this.logSink = logSink;
  }

  private void startShell(b.a.a.o openCallback) {

    // Prepare a background thread for shell callbacks
    HandlerThread handlerThread = new HandlerThread("ShellCallbackHandler");
    handlerThread.start();
    this.looper = handlerThread.getLooper();
    this.handler = new Handler(looper);

    rootShell = new b.a.a.e_2()
        .a()
        .a(true)
        .b(true)
        .a(handler)
        .a(new ShellOutputListener(this))
        .b(new ShellErrorListener(this))
        .a(openCallback);
  }

  final void beginRecording() {

    // Double-safe check, in case root shell was never opened.
    if (rootShell == null) {
      Timber.e("Root shell session must be open before starting recording");
      closeShell();
      eventBus.post(new StartFailedEvent(true));
      return;
    }

    String cmd = buildCommand();
    Timber.d("%s", cmd);

    // RecordStopCallback gets the command's output lines and posts the stop events from them.
    rootShell.a(cmd, 5, new RecordStopCallback(this));

    Timber.d("Recording started");
  }

  /**
   * Kills the native recorder from a separate background thread.
   */
  private void killRecorderProcess() {

    HandlerThread handlerThread = new HandlerThread("PidKillThread");
    handlerThread.start();

    final Looper handlerLooper = handlerThread.getLooper();
    final Handler handler = new Handler(handlerLooper);
    handler.post(new PidKillTask(this, handlerThread, handlerLooper, handler));
  }

  final void closeShell() {

    if (rootShell != null) {
      rootShell.a();
    }
    rootShell = null;
    if (looper != null) {
      // quitSafely still runs messages already due, and removeCallbacksAndMessages drops the
      // remaining ones.
      looper.quitSafely();
    }
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
  }

  private String buildCommand() {
    String screenrecordPath = StorageUtils.getScreenrecordPath(context);
    // For example, a config with dimensions 1280x720, bit rate 4000000, duration 180 and audio on
    // gives "<path> --verbose --size 1280x720 --bit-rate 4000000 --time-limit 180 --audio
    // <output>".
    StringBuilder cmd = new StringBuilder();
    cmd
        .append(screenrecordPath)
        .append(" --verbose")
        .append(" --size ")
        .append(recordConfig.getResolution().getDimensions())
        .append(" --bit-rate ")
        .append(recordConfig.getBitrate())
        .append(" --time-limit ")
        .append(recordConfig.getDuration())
        .append(recordConfig.isAudioEnabled() ? " --audio" : "")
        .append(" ")
        .append(recordConfig.getOutputPath());

    return cmd.toString();
  }

  @Override
  public void stop() {

    // The kill is only posted to its own thread, so closeShell runs at once without waiting for
    // it.
    killRecorderProcess();
    closeShell();
  }

  @Override
  public void start(RecordConfig recordConfig) {

    // The config must be set before the shell opens, because beginRecording and RecordStopCallback
    // read it.
    this.recordConfig = recordConfig;
    startShell(new ShellOpenCallback(this));
  }
}
