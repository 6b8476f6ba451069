/*
 * Two callbacks from the preset list to its host: one carries a single row id, the other a list of
 * presets.
 */
package com.dalvivex.rec.ui.preset;

import com.dalvivex.rec.data.dao.Preset;

import java.util.List;

/**
 * Implemented by the activity that hosts PresetListFragment. A tapped row's id goes to loadPreset;
 * the ids checked for deletion go to saveAllPresets.
 */
public interface PresetListener {
  void loadPreset(long id);

  void saveAllPresets(List<Preset> presets);
}
