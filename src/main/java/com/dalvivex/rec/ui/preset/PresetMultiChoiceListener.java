/*
 * Runs the list's multi-select action mode for PresetListFragment by reaching into its
 * package-private listView, checkedIds and actionMode fields. It keeps checkedIds in step with
 * rows as they are checked and stores the active mode so the fragment can finish it. The menu
 * actions either star the single checked preset or hand the checked IDs to the fragment for
 * deletion, and both then finish the mode. Ending the mode clears checkedIds and resets the text
 * color of rows on screen. On KitKat only, the status bar is darkened while the mode is active and
 * restored afterwards.
 */
package com.dalvivex.rec.ui.preset;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvivex.rec.R;
import com.dalvivex.rec.data.dao.Preset;
import com.dalvivex.rec.messages.ViewUtils;
import timber.log.Timber;

class PresetMultiChoiceListener implements AbsListView.MultiChoiceModeListener
{
  final PresetListFragment fragment;

  PresetMultiChoiceListener(PresetListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item)
  {
    switch (item.getItemId()) {
      case R.id.menu_star_preset:
        // getCheckedPresetId returns the first checked row's ID, or -1 when no row is checked.
        long id = fragment.getCheckedPresetId();

        if (!Preset.isStarred(id))
          fragment.starPreset(id);

        mode.finish();
        return true;
      case R.id.menu_delete_preset:
        // Deletion goes through the fragment so it can drop its selected preset if that preset is
        // among checkedIds.
        fragment.deleteCheckedPresets();
        mode.finish();
        return true;
      default:
        return false;
    }
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
      ViewUtils.setStatusBarColor(fragment.getActivity(), R.color.material_red_800);

    mode.getMenuInflater().inflate(R.menu.context_menu, menu);
    // Stored so the fragment's finishActionMode can end this mode from outside.
    fragment.actionMode = mode;

    return true;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode)
  {
    // Ending the mode by any path calls this, so the next mode starts with an empty list.
    fragment.checkedIds.clear();

    fragment.setNameTextColor(ContextCompat.getColor(fragment.getActivity(), android.R.color.primary_text_light));
    fragment.actionMode = null;

    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
      ViewUtils.setStatusBarColor(fragment.getActivity(), R.color.material_red_600);
  }

  @Override
  public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked)
  {
    /*
     * Get the visual row corresponding to the position in the adapter.
     */

    int visualPosition = position - (fragment.listView.getFirstVisiblePosition() - fragment.listView.getHeaderViewsCount());

    // Example: position 7, first visible position 5 and no headers give child 2. A row scrolled
    // off screen falls outside the children and is only logged, so checkedIds is not updated for
    // it.
    if (visualPosition >= 0 && visualPosition < fragment.listView.getChildCount()) {
      View firstVisibleView = fragment.listView.getChildAt(visualPosition);
      TextView name_tv = ButterKnife.findById(firstVisibleView, R.id.preset_name_text);

      if (checked) {
        // The default preset's ID is never added, so it is never passed on for deletion even while
        // its row shows as checked.
        if (id != Preset.getDefault().getId())
          fragment.checkedIds.add(Long.valueOf(id));

        name_tv.setTextColor(ContextCompat.getColor(fragment.getActivity(), android.R.color.primary_text_dark));

        /*
          Switch from dark to light star icon (accounting for RTL or LTR).
         */
        if (name_tv.getCompoundDrawablesRelative()[2] != null) {
          Drawable[] d = name_tv.getCompoundDrawablesRelative();
          d[2] = ContextCompat.getDrawable(fragment.getActivity(), R.drawable.ic_star_white_16dp);
          // Posted to a Handler on this thread's looper, so CompoundDrawableRestorer applies the
          // white star after this callback returns.
          new Handler().post(new CompoundDrawableRestorer(this, name_tv, d));
        }
      } else {
        // Removal is by Long value, and an absent ID such as the default preset's leaves the list
        // unchanged.
        fragment.checkedIds.remove(Long.valueOf(id));
        name_tv.setTextColor(ContextCompat.getColor(fragment.getActivity(), android.R.color.primary_text_light));

        /*
          Switch from light to dark star icon (accounting for RTL or LTR).
         */
        if (name_tv.getCompoundDrawablesRelative()[2] != null) {
          Drawable[] d = name_tv.getCompoundDrawablesRelative();
          d[2] = ViewUtils.tintDrawable(fragment.getActivity(), R.drawable.ic_star_white_16dp, R.color.material_red_800);
          name_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
        }
      }

      /*
        Show the star if only one preset is selected. Depending on whether the selected preset is starred or not,
        we show an outline or full star.
       */
      MenuItem starItem = mode.getMenu().findItem(R.id.menu_star_preset);

      // Two or more checked rows hide the star action. With exactly one, the icon is filled or
      // outlined to match that preset's starred state.
      if (fragment.listView.getCheckedItemCount() > 1) {
        starItem.setVisible(false);
      } else if (fragment.getCheckedPresetId() != -1) {
        if (Preset.isStarred(fragment.getCheckedPresetId()))
          starItem.setIcon(R.drawable.ic_star_white_24dp);
        else
          starItem.setIcon(R.drawable.ic_star_outline_white_24dp);
        starItem.setVisible(true);
      }
    } else {
      Timber.w("Unable to get view for desired position, because it's not" +
                       " being displayed on screen.");
    }
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    return false;
  }
}
