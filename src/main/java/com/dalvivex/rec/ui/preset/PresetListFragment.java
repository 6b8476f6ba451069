package com.dalvivex.rec.ui.preset;

import android.app.Activity;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.activeandroid.content.ContentProvider;
import com.dalvivex.rec.R;
import com.dalvivex.rec.data.dao.Preset;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that lists the presets.
 * <p>
 * Activities containing this fragment MUST implement the {@link PresetListener}
 * interface.
 */
public class PresetListFragment extends ListFragment implements LoaderManager.LoaderCallbacks
{
  private PresetListener listener;

  ListView listView;

  /**
   * The currently selected preset; null if none is selected.
   */
  private Preset selectedPreset;

  private PresetAdapter adapter = null;

  ActionMode actionMode;
  List checkedIds = new ArrayList<>();

  void setNameTextColor(int color)
  {
    for (int i = 0; i < listView.getChildCount(); ++i) {
      View row = listView.getChildAt(i);
      TextView name = ButterKnife.findById(row, R.id.preset_name_text);
      name.setTextColor(color);
    }
  }

  void starPreset(long presetId)
  {
    Preset.star(presetId);
  }

  /**
   * Gets the ID of a checked preset.
   * @return -1 if no presets are checked, or else the ID of the only checked preset.
   */
  final long getCheckedPresetId()
  {
    if (listView.getCheckedItemCount() == 0)
      return -1;

    // Search for a true value, not index 0, because the array can also hold unchecked positions.
    // With several rows checked, this returns the lowest checked position.
    int idx = listView.getCheckedItemPositions().indexOfValue(true);
    int position = listView.getCheckedItemPositions().keyAt(idx);

    return listView.getAdapter().getItemId(position);
  }

  /**
   * Marks the row of {@link #selectedPreset} as selected and every other visible row as not selected, then redraws
   * the rows.
   */
  private void refreshCheckedState()
  {
    // Child views start at the first visible position. A preset not found or not on screen gives
    // an index outside the children, getChildAt returns null and no row is marked.
    final View checkedPreset = (selectedPreset == null) ? null : listView.getChildAt(adapter.indexOf(selectedPreset) - listView.getFirstVisiblePosition());

    for (int i = 0; i < listView.getChildCount(); ++i) {
      View view = listView.getChildAt(i);

      if (view == checkedPreset)
        view.setTag(R.id.selected_preset, true);
      else
        view.setTag(R.id.selected_preset, false);
    }

    // Rebinding the rows lets bindView draw from the tags just set.
    listView.invalidateViews();
  }

  /**
   * Hands the IDs in <code>checkedIds</code> to the listener for deletion. If the selected preset is among them, nulls
   * the selected preset.
   */
  final void deleteCheckedPresets()
  {
    // The listener gets the live list. onDestroyActionMode clears it after the mode finishes, so
    // the listener must read it during this call.
    listener.saveAllPresets(checkedIds);

    // Unselect the current preset if it is among the deleted ones
    if (selectedPreset != null) {
      long presetId = selectedPreset.getId();
      // contains boxes the long to Long, which matches the Long values stored in checkedIds.
      if (checkedIds.contains(presetId))
        selectedPreset = null;
    }
  }

  public void finishActionMode()
  {
    if (actionMode != null)
      actionMode.finish();
  }

  public void updateCursor(Loader loader, Cursor data)
  {
    // Only loader 0 feeds the adapter, but any loader's cursor still updates the choice mode
    // below.
    switch (loader.getId()) {
      case 0:
        adapter.swapCursor(data);
        break;
    }

    if (data != null) {
      // Multi-select needs at least two rows. A null cursor leaves the current mode as it is.
      if (data.getCount() > 1)
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
      else
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
    }

    refreshCheckedState();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    listView = getListView();
    listView.setMultiChoiceModeListener(new PresetMultiChoiceListener(this));
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try {
      listener = (PresetListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    adapter = new PresetAdapter(getActivity(), null, 0);
    setListAdapter(adapter);

    // Loader ID 0 must match the case in updateCursor.
    getLoaderManager().initLoader(0, null, this);

    selectedPreset = Preset.getSelected();
  }

  @Override
  public Loader onCreateLoader(int loaderId, Bundle bundle)
  {
    // DisplayName and Starred are the columns PresetAdapter.bindView reads.
    final String[] PROJECTION = {
        "_id",
        "DisplayName",
        "Starred"
    };

    // In the SQL query, order the default preset first, then by primary key (ID)
    return new CursorLoader(getActivity(),
                            ContentProvider.createUri(Preset.class, null), PROJECTION,
                            null, null, "CASE WHEN Name = 'default' THEN 0 ELSE 1 END, _id ASC");
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
    // Cleared so that onListItemClick, which checks for null, sends nothing to a detached
    // activity.
    listener = null;
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id)
  {
    super.onListItemClick(l, v, position, id);
    Preset clickedPreset = (Preset) adapter.getItem(position);
    selectedPreset = clickedPreset;
    refreshCheckedState();

    if (null != listener) {
      listener.loadPreset(id);
    }
  }

  @Override
  public void onLoadFinished(Loader loader, Object data)
  {
    updateCursor(loader, (Cursor) data);
  }

  @Override
  public void onLoaderReset(Loader loader)
  {
    adapter.swapCursor(null);
  }
}
