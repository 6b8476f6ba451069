/*
 * Work runs on the IntentService worker thread, one intent at a time, so two quick sync() calls
 * cannot both find no default and save two.
 */
package com.dalvivex.rec.data.dao;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dalvivex.rec.data.model.RecordConfig;

/**
 * Keeps the presets table whole off the main thread: the default preset exists, made from the
 * recording defaults, and some preset is the last used one.
 */
public class PresetIntentService extends IntentService {

  public PresetIntentService() {
    super("PresetIntentService");
  }

  public static void sync(Context context) {
    context.startService(new Intent(context, PresetIntentService.class));
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Preset preset = Preset.getDefault();
    if (preset == null) {
      // Only resolution, bitrate, duration and audio are copied from this config, so the empty
      // output directory and null Uri have no effect.
      RecordConfig config = RecordConfig.builder(this, "", null).build();
      preset = new Preset();
      preset.key = Preset.DEFAULT;
      preset.name = "Default";
      // Stored as Resolution.toString(), which RecordConfig.fromPreset reads back with
      // Resolution.parse.
      preset.config = config.getResolution().toString();
      preset.bitrate = config.getBitrate();
      preset.duration = config.getDuration();
      preset.audioEnabled = config.isAudioEnabled();
      preset.save();
    }
    if (Preset.findLastUsed() == null) {
      Preset.setLastUsed(preset.getId());
    }
  }
}
