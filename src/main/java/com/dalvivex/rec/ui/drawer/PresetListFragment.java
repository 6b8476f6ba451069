/*
 * Lists presets through a CursorLoader with id 0 on the provider URI for the Preset table, sorted
 * with the preset named 'default' first. Tapping a row records selectedPreset, re-tags the visible
 * rows and invalidates them so the adapter redraws the selection indicator, then tells the host
 * activity. When more than one preset is loaded, long-press opens a multi-choice action mode. It
 * collects checked row ids in selectedIds, recolours the checked rows and offers starring a single
 * checked preset or handing the checked ids to the host for deletion. The host must implement
 * OnFragmentInteractionListener; it is captured in onAttach and dropped in onDetach.
 */
package com.dalvivex.rec.ui.drawer;

import android.app.Activity;
import android.app.ListFragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.activeandroid.content.ContentProvider;
import com.dalvivex.rec.R;
import com.dalvivex.rec.data.dao.Preset;
import com.dalvivex.rec.util.UiUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class PresetListFragment extends ListFragment implements LoaderManager.LoaderCallbacks {

    private PresetCursorAdapter adapter;
    private OnFragmentInteractionListener listener;
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode.
     */
    ActionMode actionMode;
    private Preset selectedPreset;
    /**
     * Holds Long row ids of checked rows, excluding the default preset; emptied when the action
     * mode ends.
     */
    List selectedIds;
    ListView listView;

    public PresetListFragment() {
        this.adapter = null;
        this.selectedIds = new ArrayList();
    }

    /**
     * Only visible child views change; rows outside the screen are not touched.
     */
    private void updateTextColors(int textColor) {
        final int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = ButterKnife.findById(listView.getChildAt(i), R.id.preset_name_text);
            textView.setTextColor(textColor);
        }
    }

    private void starPreset(long id) {
        Preset.star(id);
    }

    /**
     * getCheckedItemPositions maps positions to booleans and may keep false entries. Example:
     * {2:false, 4:true} gives indexOfValue 1, keyAt 4, and the id of position 4. With several
     * checked, the first true entry wins.
     */
    final long getCheckedItemId() {
        if (listView.getCheckedItemCount() == 0) {
            return -1;
        } else {
            int checkedPosition = listView.getCheckedItemPositions().indexOfValue(true);
            int position = listView.getCheckedItemPositions().keyAt(checkedPosition);
            return listView.getAdapter().getItemId(position);
        }
    }

    private void refreshSelection() {
        // Child views start at the first visible position. A preset not found or not on screen
        // gives an index outside the children; getChildAt then returns null, and no row is marked.
        View selectedView = selectedPreset == null ? null : listView.getChildAt(adapter.indexOfItem(selectedPreset) - listView.getFirstVisiblePosition());

        final int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            if (child == selectedView)
                child.setTag(R.id.selected_preset, true);
            else
                child.setTag(R.id.selected_preset, false);
        }

        // Rebinds the visible children so the adapter reads the selected tags set above.
        listView.invalidateViews();
    }

    final void deleteSelectedPresets() {
        // Deletion itself is left to the listener; this only passes the ids.
        listener.onPresetsDeleted(selectedIds);

        if (selectedPreset != null) {
            long id = selectedPreset.getId();

            // id autoboxes to Long, matching the Long elements added when rows are checked.
            if (selectedIds.contains(id))
                selectedPreset = null;
        }
    }

    /**
     * Finishing the mode triggers onDestroyActionMode, which clears the checked ids and colours.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public void handleCursor(Loader loader, Cursor data) {
        // Only loader 0 feeds the adapter.
        switch (loader.getId()) {
            case 0:
                adapter.swapCursor(data);
                break;
        }
        // With one row or none, multi-select is switched off so no action mode can start.
        if (data != null) {
            if (data.getCount() > 1)
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            else
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        }

        // New data can move rows, so the selected tags are reapplied to whatever is now visible.
        refreshSelection();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = getListView();

        listView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // On API 19 only, the status bar turns to a darker red while the mode is active;
                // onDestroyActionMode restores it.
                if (Build.VERSION.SDK_INT == 19) {
                    UiUtils.setStatusBarColor(getActivity(), R.color.material_red_800);
                }
                mode.getMenuInflater().inflate(R.menu.context_menu, menu);
                actionMode = mode;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false reports that the menu was not changed here.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_star_preset:
                        long id = getCheckedItemId();

                        // An already starred preset is left as it is; the mode closes either way.
                        if (!Preset.isStarred(id))
                            starPreset(id);

                        mode.finish();
                        return true;
                    case R.id.menu_delete_preset:
                        deleteSelectedPresets();
                        mode.finish();
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                selectedIds.clear();
                updateTextColors(getResources().getColor(android.R.color.primary_text_light));
                actionMode = null;
                if (Build.VERSION.SDK_INT == 19) {
                    UiUtils.setStatusBarColor(getActivity(), R.color.material_red_600);
                }
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // Index of the row among the currently visible child views
                int relativePosition = position - (listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());

                // The id is added to or removed from selectedIds only inside this branch, when the
                // row has a visible view.
                if (relativePosition >= 0 && relativePosition < listView.getChildCount()) {
                    final TextView view = ButterKnife.findById(listView.getChildAt(relativePosition), R.id.preset_name_text);
                    if (checked) {
                        // The default preset is never deleted
                        if (id != Preset.getDefaultPreset().getId())
                            selectedIds.add(id);

                        view.setTextColor(getResources().getColor(android.R.color.primary_text_dark));

                        // Only rows already showing a star get the white one. The new drawables
                        // are applied from a Handler post, so they take effect after this callback
                        // returns.
                        if (view.getCompoundDrawablesRelative()[2] != null) {
                            final Drawable[] drawables = view.getCompoundDrawablesRelative();
                            drawables[2] = ContextCompat.getDrawable(getActivity(), R.drawable.ic_star_white_16dp);
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
                                }
                            });
                        }
                    } else {
                        // id is a long, so this resolves to remove(Object) on the boxed Long
                        // rather than removal by index.
                        selectedIds.remove(id);

                        view.setTextColor(getResources().getColor(android.R.color.primary_text_light));

                        if (view.getCompoundDrawablesRelative()[2] != null) {
                            Drawable[] drawables = view.getCompoundDrawablesRelative();
                            // Unchecking restores a red tint, here the 800 shade.
                            drawables[2] = UiUtils.tintDrawable(getActivity(), R.drawable.ic_star_white_16dp, R.color.material_red_800);
                            view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
                        }
                    }

                    MenuItem starMenuItem = mode.getMenu().findItem(R.id.menu_star_preset);

                    // Starring applies to one preset, so the item is hidden when more than one is
                    // checked. With exactly one, its icon shows whether that preset is already
                    // starred. With none, visibility is left unchanged.
                    if (listView.getCheckedItemCount() > 1) {
                        starMenuItem.setVisible(false);
                    } else if (getCheckedItemId() != -1) {
                        if (Preset.isStarred(getCheckedItemId())) {
                            starMenuItem.setIcon(R.drawable.ic_star_white_24dp);
                        } else {
                            starMenuItem.setIcon(R.drawable.ic_star_outline_white_24dp);
                        }

                        starMenuItem.setVisible(true);
                    }
                } else {
                    Timber.w("Unable to get view for desired position, because it's not being displayed on screen.");
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            // Fails fast at attach time when the host lacks the callback interface.
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts without a cursor until the loader delivers one.
        adapter = new PresetCursorAdapter(getActivity(), null, 0);
        setListAdapter(adapter);

        // Id 0 matches the only case handled in handleCursor.
        getLoaderManager().initLoader(0, null, this);

        // Before any tap, the starred preset is the selected one.
        selectedPreset = Preset.getStarredPreset();
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        Uri baseUri = ContentProvider.createUri(Preset.class, null);

        // The adapter reads exactly these three column names.
        String[] projection = {"_id", "DisplayName", "Starred"};
        // Default preset first, the rest by id
        return new CursorLoader(getActivity(),
                baseUri,
                projection,
                null,
                null,
                "CASE WHEN Name = 'default' THEN 0 ELSE 1 END, _id ASC"
                );
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onListItemClick(ListView lv, View itemView, int position, long id) {
        super.onListItemClick(lv, itemView, position, id);
        // Loads a fresh Preset for the tapped row's id; refreshSelection later finds its row
        // through indexOfItem.
        selectedPreset = (Preset) adapter.getItem(position);
        refreshSelection();
        // listener is null after onDetach, so the tap then only updates the selection.
        if (listener != null) {
            listener.onPresetSelected((int) id);
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        handleCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's cursor when the loader's data goes away.
        adapter.swapCursor(null);
    }

    /**
     * Implemented by the host activity; deletion of the passed ids happens there.
     */
    public interface OnFragmentInteractionListener {
        void onPresetSelected(long id);

        void onPresetsDeleted(List ids);
    }
}
