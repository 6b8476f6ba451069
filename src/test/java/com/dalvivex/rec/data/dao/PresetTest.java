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
import com.dalvivex.rec.ui.RecFragment;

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
    BillingService.setPaidForTest(false);
  }

  /** Saves the form as a preset through the menu's add dialog, as a paid user would. */
  private static void save(RecActivity activity, String name) {
    shadowOf(activity).clickMenuItem(R.id.action_add);
    Host.idle();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.preset_edittext)).setText(name);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.idle();
  }

  private static RecFragment form(RecActivity activity) {
    return (RecFragment) activity.getFragmentManager().findFragmentById(R.id.container);
  }

  private static void type(RecActivity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /** Taps a form view and lets the frame pass, as the form drops a second tap within one. */
  private static void tap(RecActivity activity, int id) {
    activity.findViewById(id).performClick();
    Host.idle();
  }

  @Test public void formConfigSurvivesSaveAndLoad() throws Exception {
    BillingService.setPaidForTest(true);
    RecActivity activity = Host.launch();
    type(activity, R.id.widthEditText, "640");
    type(activity, R.id.heightEditText, "480");
    type(activity, R.id.bitrateEditText, "8");
    tap(activity, R.id.audioCheckedTextView);
    form(activity).a(0, 0, 2, 5);
    RecordConfig saved = form(activity).buildRecordConfig();
    save(activity, "Mine");

    tap(activity, R.id.sizeText);
    tap(activity, R.id.audioCheckedTextView);
    form(activity).a(0, 1, 0, 0);
    type(activity, R.id.bitrateEditText, "2");
    activity.loadPreset(new Select().from(Preset.class).where("Name = ?", "mine")
        .<Preset>executeSingle().getId());
    RecordConfig loaded = form(activity).buildRecordConfig();
    assertEquals(saved.getResolution(), loaded.getResolution());
    assertEquals(8000000, loaded.getBitrate());
    assertEquals(125, loaded.getDuration());
    assertEquals(true, loaded.isAudioEnabled());
  }

  @Test public void namesDifferingInCaseAreOnePreset() throws Exception {
    BillingService.setPaidForTest(true);
    RecActivity activity = Host.launch();
    save(activity, "Mine");
    type(activity, R.id.bitrateEditText, "9");
    save(activity, "MINE");
    List<Preset> rows = new Select().from(Preset.class).where("Name = ?", "mine").execute();
    assertEquals(1, rows.size());
    assertEquals("MINE", rows.get(0).name);
    assertEquals(9000000, rows.get(0).bitrate);
  }

  @Test public void defaultExistsAndIsLastUsedAfterSync() throws Exception {
    RecActivity activity = Host.launch();
    Preset preset = Preset.getDefault();
    assertNotNull(preset);
    assertEquals(preset.getId(), Preset.findLastUsed().getId());
    assertEquals(RecordConfig.builder(activity, "", null).build().getResolution().toString(),
        preset.config);
    PresetIntentService.sync(activity);
    Host.runStartedIntentServices();
    assertEquals(1, new Select().from(Preset.class).where("Name = ?", Preset.DEFAULT)
        .execute().size());
    assertEquals(preset.getId(), Preset.getCurrent().getId());
  }
}
