/*
 * Checks the size the form shows, and the Resolution it builds, on a 360x640 dp xhdpi screen: 360
 * and 640 times 2 gives 720x1280 pixels at 320 dpi. Typed sizes keep the display's density, and a
 * size with a blank field falls back to the display. With auto-rotate on, each resume refits the
 * form to the display's current orientation.
 */
package com.dalvivex.rec.data.model;

import android.preference.PreferenceManager;
import android.widget.EditText;

import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The display is 720x1280 at 320 dpi. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResolutionTest {

  /**
   * Reads the form as width "x" height, exactly as the fields hold them.
   */
  private static String size(RecActivity activity) {
    return ((EditText) activity.findViewById(R.id.widthEditText)).getText() + "x"
        + ((EditText) activity.findViewById(R.id.heightEditText)).getText();
  }

  private static void type(RecActivity activity, String width, String height) {
    ((EditText) activity.findViewById(R.id.widthEditText)).setText(width);
    ((EditText) activity.findViewById(R.id.heightEditText)).setText(height);
  }

  @Test public void defaultIsTheDisplayAndTypedSizesTakeItsDensity() throws Exception {
    RecActivity activity = Host.launch();
    // A fresh form shows the display size.
    assertEquals("720x1280", size(activity));
    RecFragment form = (RecFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    // A blank width makes the whole resolution fall back to the display, and the typed height is
    // ignored.
    type(activity, "", "480");
    assertEquals(Resolution.create(720, 1280, 320), form.buildRecordConfig().getResolution());
    type(activity, "640", "480");
    // A full typed size keeps the display density: 640x480 at 320.
    assertEquals(Resolution.create(640, 480, 320), form.buildRecordConfig().getResolution());
    // A size stored without a density stands for the device's own (0).
    assertEquals(Resolution.create(640, 480, 0), Resolution.parse("640x480"));
  }

  /** On resume the typed size stays while auto-rotate is off; on, it turns to the display's way. */
  @Test public void autoRotateFitsTheFormToTheDisplay() throws Exception {
    // The controller is kept so that the same activity can go through pause, stop, restart and
    // resume more than once.
    ActivityController<RecActivity> controller = Robolectric.buildActivity(RecActivity.class).setup();
    RecActivity activity = controller.get();
    type(activity, "1280", "720");
    // With auto-rotate off, a typed landscape size survives a round trip through the background.
    controller.pause().stop().restart().resume();
    assertEquals("1280x720", size(activity));
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putBoolean(activity.getString(R.string.pref_key_auto_rotate), true).commit();
    // With auto-rotate on, the portrait display turns the form to 720x1280 on the next resume.
    controller.pause().stop().restart().resume();
    assertEquals("720x1280", size(activity));
    // "+land" switches the device to landscape, so the next resume gives 1280x720.
    RuntimeEnvironment.setQualifiers("+land");
    controller.pause().stop().restart().resume();
    assertEquals("1280x720", size(activity));
  }
}
