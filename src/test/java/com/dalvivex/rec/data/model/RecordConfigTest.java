/*
 * Builds a RecordConfig from the main form through RecFragment.buildRecordConfig and checks two
 * things: the config comes back unchanged from a Parcel, and its output path is the recording
 * directory plus the typed or a generated file name.
 */
package com.dalvivex.rec.data.model;

import android.os.Parcel;
import android.widget.EditText;

import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.ui.RecActivity;
import com.dalvivex.rec.ui.RecFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecordConfigTest {

  /** Launches the app, types the file name into the form and builds its config. */
  private static RecordConfig fromForm(String fileName, boolean audio) throws Exception {
    RecActivity activity = Host.launch();
    ((EditText) activity.findViewById(R.id.filenameEditText)).setText(fileName);
    // A click toggles the checkbox, so turning audio on relies on a fresh launch leaving it off;
    // the idle lets the click's handler run.
    if (audio) {
      activity.findViewById(R.id.audioCheckedTextView).performClick();
      Host.idle();
    }
    return ((RecFragment) activity.getFragmentManager().findFragmentById(R.id.container))
        .buildRecordConfig();
  }

  @Test public void formConfigSurvivesAParcel() throws Exception {
    RecordConfig config = fromForm("clip", true);
    Parcel parcel = Parcel.obtain();
    // Written with flags 0 and read back from position 0 with the class's own loader, the copy
    // must print the same as the original.
    parcel.writeParcelable(config, 0);
    parcel.setDataPosition(0);
    RecordConfig copy = parcel.readParcelable(RecordConfig.class.getClassLoader());
    assertEquals(config.toString(), copy.toString());
    assertEquals("clip", copy.getFileName());
    assertTrue(copy.isAudioEnabled());
  }

  @Test public void fileNameFillsThePattern() throws Exception {
    // The expected directory is the EXTERNAL_STORAGE path plus Rec, ending in a separator.
    String dir = System.getenv("EXTERNAL_STORAGE") + File.separator + "Rec" + File.separator;
    RecordConfig typed = fromForm("clip", false);
    // A typed "clip" gives dir plus clip.mp4 as the path and clip.mp4 as the output name.
    assertEquals(dir + "clip.mp4", typed.getOutputPath());
    assertEquals("clip.mp4", typed.outputName());
    // An empty name is replaced by screen-recording_ followed by eight digits, a dash and six
    // digits, and the path still adds .mp4.
    RecordConfig automatic = fromForm("", false);
    assertTrue(automatic.getFileName(),
        automatic.getFileName().matches("screen-recording_\\d{8}-\\d{6}"));
    assertEquals(dir + automatic.getFileName() + ".mp4", automatic.getOutputPath());
  }
}
