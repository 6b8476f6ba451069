/*
 * Packs a TextView and an array of drawables into a Runnable that, when run, puts the drawables
 * back on the view as its compound drawables.
 */
package com.dalvivex.rec.ui.preset;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Sets the given relative compound drawables on the row's name view once run.
 */
class CompoundDrawableRestorer implements Runnable
{
  final TextView view;
  final Drawable[] drawables;

  CompoundDrawableRestorer(PresetMultiChoiceListener listener, TextView view, Drawable[] drawables)
  {
    this.view = view;
    this.drawables = drawables;
  }

  @Override
  public void run()
  {
    // The array must hold at least four entries, read as start, top, end and bottom; a null entry
    // leaves that side empty, and each drawable keeps its intrinsic size.
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
  }
}
