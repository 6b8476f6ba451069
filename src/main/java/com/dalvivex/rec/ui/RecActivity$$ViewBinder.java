/*
 * ButterKnife binder for RecActivity: bind finds each view by its resource id in source and stores
 * it in the matching activity field, going through castView for the three typed fields; unbind
 * resets all four fields to null.
 */
package com.dalvivex.rec.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvivex.rec.R;

public class RecActivity$$ViewBinder implements ButterKnife.ViewBinder<RecActivity> {
  @Override public void bind(ButterKnife.Finder finder, RecActivity target, Object source) {
    // contentView is declared as a plain View, so it is assigned without a cast.
    target.contentView = finder.findRequiredView(source, R.id.container, "field 'contentView'");
    target.mDrawerLayout = finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mDrawerContainerLayout = finder.castView((View) finder.findRequiredView(source, R.id.left_drawer, "field 'mDrawerContainerLayout'"), R.id.left_drawer, "field 'mDrawerContainerLayout'");
  }

  @Override public void unbind(RecActivity target) {
    target.contentView = null;
    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mDrawerContainerLayout = null;
  }
}
