/*
 * Checkbox preference that can be locked. setUnlocked stores the flag and calls notifyChanged so
 * the row rebinds, and onBindView then enables the whole row tree only when the entry is both
 * enabled and unlocked. onClick toggles only when unlocked; a locked tap goes to the listener's
 * openProPage, or does nothing if no listener is set.
 */
package com.dalvivex.rec.ui.prefs;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class UnlockableCheckBoxPreference extends CheckBoxPreference
        implements Unlockable {
    /**
     * Starts unlocked, so the entry acts as a plain checkbox until setUnlocked(false) is called.
     */
    protected boolean unlocked = true;
    private UnlockListener unlockListener;

    public UnlockableCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UnlockableCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlockableCheckBoxPreference(Context context) {
        super(context);
    }

    /**
     * Walks the view tree depth first, so every nested child gets the same enabled state as the
     * row.
     */
    protected void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;

            for (int i = 0; i < vg.getChildCount(); i++) {
                setViewTreeEnabled(vg.getChildAt(i), enabled);
            }
        }
    }

    @Override
    public void setUnlockListener(UnlockListener listener) {
        unlockListener = listener;
    }

    @Override
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        setViewTreeEnabled(view, isEnabled() && unlocked);
    }

    @Override
    protected void onClick() {
        if (unlocked) {
            super.onClick();
        } else if (unlockListener != null) {
            unlockListener.openProPage(this);
        }
    }
}
