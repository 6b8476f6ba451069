/*
 * List preference that can be locked the same way as UnlockableCheckBoxPreference. The flag gates
 * both the enabled look of the row tree on bind and clicks: an unlocked tap opens the usual choice
 * list, and a locked one calls openProPage on the listener, if one is set.
 */
package com.dalvivex.rec.ui.prefs;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class UnlockableListPreference extends ListPreference implements Unlockable {
    /**
     * Starts unlocked. For example, PrefsFragment.refreshUnlockState passes false for non-pro
     * users, after which taps go to the listener.
     */
    protected boolean unlocked = true;
    private UnlockListener unlockListener;

    public UnlockableListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlockableListPreference(Context context) {
        super(context);
    }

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
