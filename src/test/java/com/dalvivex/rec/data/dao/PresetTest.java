/*
 * Checks how presets are stored. save names the current form through the menu's add dialog, and
 * the rows are read back with ActiveAndroid's Select. One test saves twice under names that differ
 * only in case; the other checks the default preset written at launch, and that a later sync keeps
 * a single default row, which stays current.
 */
package com.dalvivex.rec.data.dao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.android.vending.billing.util.BillingService;
import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.ui.RecActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PresetTest {

  @After public void unpaid() {
    // Resets the paid flag the first test sets, so later tests launch as non-paying users.
    BillingService.setPaidForTest(false);
  }

  /** Saves the form as a preset through the menu's add dialog, as a paid user would. */
  private static void save(RecActivity activity, String name) {
    // The add item opens a dialog, and the idle lets it show before it is taken as the latest
    // dialog.
    shadowOf(activity).clickMenuItem(R.id.action_add);
    Host.idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.preset_edittext)).setText(name);
    // Pressing positive saves the current form under the typed name.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.idle();
  }

  @Test public void namesDifferingInCaseAreOnePreset() throws Exception {
    BillingService.setPaidForTest(true);
    RecActivity activity = Host.launch();
    save(activity, "Mine");
    ((EditText) activity.findViewById(R.id.bitrateEditText)).setText("9");
    // "MINE" replaces the row saved as "Mine": the query for lower-case "mine" finds exactly one
    // row, carrying the newer name and bitrate.
    save(activity, "MINE");
    List<Preset> rows = new Select().from(Preset.class).where("Name = ?", "mine").execute();
    assertEquals(1, rows.size());
    assertEquals("MINE", rows.get(0).name);
    // The form's bitrate of 9 is stored as 9000000, so the form field counts millions.
    assertEquals(9000000, rows.get(0).bitrate);
  }

  @Test public void defaultExistsAndIsLastUsedAfterSync() throws Exception {
    RecActivity activity = Host.launch();
    Preset preset = Preset.getDefault();
    assertNotNull(preset);
    // After launch, the default preset is also the last used one.
    assertEquals(preset.getId(), Preset.findLastUsed().getId());
    // Its config is the string form of the resolution of a config built from the form's defaults
    // with an empty name.
    assertEquals(RecordConfig.builder(activity, "", null).build().getResolution().toString(),
        preset.config);
    // A second sync, run through the host, must not add another default row.
    PresetIntentService.sync(activity);
    Host.runStartedIntentServices();
    assertEquals(1, new Select().from(Preset.class).where("Name = ?", Preset.DEFAULT)
        .execute().size());
    assertEquals(preset.getId(), Preset.getCurrent().getId());
  }
}
