/*
 * The clicked preference is passed along, so one handler can tell the gated rows apart.
 */
package com.dalvivex.rec.ui.prefs;

import android.preference.Preference;

/**
 * Receives clicks on gated preferences while they are locked.
 */
public interface UnlockListener {
    void openProPage(Preference preference);
}
