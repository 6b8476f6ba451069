/*
 * Two setters on a lockable preference: one flag for whether it is unlocked, and one
 * UnlockListener to keep.
 */
package com.dalvivex.rec.ui.prefs;

/**
 * Implemented by preferences that can be locked. SettingsFragment sets both values on each gated
 * entry.
 */
public interface Unlockable {
    void setUnlocked(boolean unlocked);

    void setUnlockListener(UnlockListener listener);
}
