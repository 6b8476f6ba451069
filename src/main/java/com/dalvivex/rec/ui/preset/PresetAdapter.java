package com.dalvivex.rec.ui.preset;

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
import com.dalvivex.rec.messages.ViewUtils;

public class PresetAdapter extends CursorAdapter
{
  private LayoutInflater inflater;

  /**
   * True once a preset row has been shown with the selected indicator.
   */
  private boolean hasSelection;

  /**
   * The row ID last drawn as selected, for when that row is bound to a recycled view; -1 if none.
   */
  private long selectedId = -1;

  public PresetAdapter(Context context, Cursor cursor, int flags)
  {
    super(context, cursor, flags);
    inflater = LayoutInflater.from(context);
  }

  /**
   * Only the start drawable and start padding change; the top, end and bottom drawables are passed
   * back as they were. The 16dp unselected padding becomes 32px at density 2.0 and 24px at density
   * 1.5 after rounding.
   */
  private void applySelectedIndicator(Context context, TextView v, boolean selected)
  {
    Drawable[] d = v.getCompoundDrawablesRelative();
    float padding;

    if (selected) {
      d[0] = ContextCompat.getDrawable(context, R.drawable.preset_selected_indicator);
      padding = 0f;
      // Nothing in this class sets this back to false, so once any row shows the indicator,
      // starred rows stop being auto-selected.
      hasSelection = true;
    } else {
      d[0] = null;
      padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }

    v.setPaddingRelative(Math.round(padding), v.getPaddingTop(), v.getPaddingEnd(), v.getPaddingBottom());
    v.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
  }

  private void applyStarIcon(Context context, TextView v, boolean starred)
  {
    Drawable[] d = v.getCompoundDrawablesRelative();

    if (starred)
      d[2] = ViewUtils.tintDrawable(context, R.drawable.ic_star_white_16dp, R.color.material_red_600);
    else
      d[2] = null;

    v.setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
  }

  public int indexOf(Object item)
  {
    /*
      Items are compared by reference; returns -1 if the item is not in the adapter.
     */

    for (int i = 0; i < getCount(); ++i)
      if (getItem(i) == item)
        return i;

    return -1;
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor)
  {
    TextView presetName = (TextView) view;
    // These column names must match the projection built in PresetListFragment.onCreateLoader.
    String displayName = cursor.getString(cursor.getColumnIndex("DisplayName"));
    // Any value other than 1 counts as not starred.
    boolean starred = cursor.getInt(cursor.getColumnIndex("Starred")) == 1;

    presetName.setText(displayName);

    applyStarIcon(context, presetName, starred);
    view.setTag(R.id.starred_preset, starred);

    // The view's plain tag is the ID of the row it showed last. A recycled view carries another
    // row's selected tag, so then the remembered selected row decides instead.
    long id = cursor.getLong(cursor.getColumnIndex("_id"));
    boolean sameRow = Long.valueOf(id).equals(view.getTag());
    view.setTag(id);

    // A row with no tag yet counts as not selected.
    boolean selected = sameRow ? view.getTag(R.id.selected_preset) != null && (boolean) view.getTag(R.id.selected_preset) : id == selectedId;

    /*
      A starred preset is also shown as selected, as long as no row has shown the selected indicator yet.
    */
    selected = selected || (starred && !hasSelection);
    if (selected)
      selectedId = id;
    else if (id == selectedId)
      selectedId = -1;

    applySelectedIndicator(context, presetName, selected);
    // Stored on the view so the next bind and refreshCheckedState start from this result.
    view.setTag(R.id.selected_preset, selected);
  }

  @Override
  public Object getItem(int position)
  {
    // Looked up by row ID on every call. indexOf compares these results by reference.
    long id = getItemId(position);
    return Preset.load(Preset.class, id);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup viewGroup)
  {
    return inflater.inflate(R.layout.preset_row, viewGroup, false);
  }
}
