/*
 * Sets and clears SettingsActivity's toolbar field. bind looks up the required R.id.toolbar view,
 * failing with the field name in the message if it is absent, and casts it to Toolbar; unbind sets
 * the field back to null. The Object overloads cast the target and delegate.
 */
package com.dalvivex.rec.ui.prefs;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.dalvivex.rec.R;

public class SettingsActivity$$ViewBinder implements ButterKnife.ViewBinder {
    public void bind(ButterKnife.Finder finder, SettingsActivity activity, Object source) {
        activity.mToolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar,
                "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void bind(ButterKnife.Finder finder, Object target, Object source) {
        bind(finder, (SettingsActivity) target, source);
    }

    public void unbind(SettingsActivity activity) {
        activity.mToolbar = null;
    }

    @Override
    public void unbind(Object target) {
        unbind((SettingsActivity) target);
    }
}
