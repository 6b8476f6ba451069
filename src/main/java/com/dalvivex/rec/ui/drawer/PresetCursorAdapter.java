/*
 * Binds preset rows from a cursor holding the columns _id, DisplayName and Starred into single
 * TextViews. Each row gets a tinted star at its end side when starred, and a selection indicator
 * at its start side when it is the selected row. Selection state travels on each view's tags: the
 * plain tag holds the row id it last showed, and the selected_preset tag holds whether it is
 * marked selected, which the fragment sets before invalidating views. bindView combines those tags
 * with the adapter's own anySelected flag and selectedId to decide which row shows the indicator.
 */
package com.dalvivex.rec.ui.drawer;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.dalvivex.rec.R;
import com.dalvivex.rec.data.dao.Preset;
import com.dalvivex.rec.util.UiUtils;

public class PresetCursorAdapter extends CursorAdapter {

    private LayoutInflater inflater;
    /**
     * Becomes true the first time any row is styled selected and is never reset here; until then
     * the starred row counts as selected.
     */
    private boolean anySelected;
    /** The row id last styled as selected, for when that row is bound to a recycled view. */
    private long selectedId = -1;

    public PresetCursorAdapter(final Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView textView = (TextView) view;
        // getColumnIndex returns -1 for a column missing from the projection, so the loader must
        // project these names.
        String displayName = cursor.getString(cursor.getColumnIndex("DisplayName"));
        boolean starred = cursor.getInt(cursor.getColumnIndex("Starred")) == 1;
        textView.setText(displayName);
        applyStarredStyle(context, textView, starred);
        view.setTag(R.id.starred_preset, starred);

        // The starred preset counts as selected until a row has been marked selected
        Object tagE = view.getTag(R.id.selected_preset);
        // The selected tag counts only when the view showed this same row (its plain tag is the
        // row id); a reused view carries another row's, and the remembered selected row decides.
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        // A freshly inflated view has no plain tag, so sameRow is false on its first bind.
        boolean sameRow = Long.valueOf(id).equals(view.getTag());
        // Written only after the comparison above, which needs the id this view showed before.
        view.setTag(id);
        // && binds tighter than ||. Example: before anything is selected, starred row 3 is
        // selected. Later, a view reused from row 5 and now bound to row 3 is selected only if
        // selectedId is 3.
        boolean selected = starred && !anySelected || (sameRow ? tagE != null && (Boolean) tagE : id == selectedId);
        if (selected) {
            selectedId = id;
        } else if (id == selectedId) {
            selectedId = -1;
        }
        applySelectedStyle(context, textView, selected);
        view.setTag(R.id.selected_preset, selected);
    }

    private void applySelectedStyle(Context context, TextView textView, boolean selected) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        float paddingLeft;
        if (selected) {
            drawables[0] = ContextCompat.getDrawable(context, R.drawable.preset_selected_indicator);
            paddingLeft = 0;
            anySelected = true;
        } else {
            drawables[0] = null;
            // 16dp becomes pixels for the screen density, so a density of 2 gives 32, rounded
            // below.
            paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        }
        // setPaddingRelative takes start, top, end, bottom; only the start padding changes.
        textView.setPaddingRelative(Math.round(paddingLeft), textView.getPaddingTop(), textView.getPaddingEnd(), textView.getPaddingBottom());
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private void applyStarredStyle(Context context, TextView textView, boolean starred) {
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        if (starred) {
            // Index 2 of the relative drawable array is the end side.
            drawables[2] = UiUtils.tintDrawable(context, R.drawable.ic_star_white_16dp, R.color.material_red_600);
        } else {
            drawables[2] = null;
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /**
     * Scans every position, loading a Preset for each, and matches by reference (==) against what
     * getItem returns; -1 when nothing matches.
     */
    public int indexOfItem(Object preset) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) == preset)
                return i;
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        // Each call loads the Preset for the position's row id.
        return Preset.load(Preset.class, getItemId(position));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.preset_row, parent, false);
    }
}
