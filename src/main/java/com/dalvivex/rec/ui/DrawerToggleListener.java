/*
 * Extends e_2 with the activity, drawer layout, toolbar and two content-description string
 * resources. Both overridden callbacks, a and b, call the superclass first and then have the
 * RecActivity rebuild its options menu.
 */
package com.dalvivex.rec.ui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.e_2;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalvivex.rec.R;
import com.dalvivex.rec.ui.preset.PresetListFragment;

class DrawerToggleListener extends e_2 {

    /**
     * The RecActivity whose menu and fragments are touched, held apart from the plain Activity
     * handed to the superclass.
     */
    final RecActivity activity;

    DrawerToggleListener(RecActivity reference, Activity activity, DrawerLayout drawerLayout, Toolbar drawerToolbar,
                         int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerToolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = reference;
    }

    @Override
    public void a(View view) {
        super.a(view);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void b(View view) {
        super.b(view);
        activity.invalidateOptionsMenu();
        // Besides refreshing the menu, b looks up the preset list fragment in its container and
        // ends its action mode; the null check covers an empty container.
        PresetListFragment presetListFragment = (PresetListFragment)
                activity.getFragmentManager().findFragmentById(R.id.list_fragment_container);
        if (presetListFragment != null)
            presetListFragment.finishActionMode();
    }

}
