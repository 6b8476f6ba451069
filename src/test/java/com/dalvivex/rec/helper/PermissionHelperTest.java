/*
 * Drives the main screen's Start button and reads the permission request it makes, to check which
 * permissions are asked for under each setting. asked() taps and returns the requested list. The
 * test switches on audio, then show touches, then grants permissions, to show that the list grows
 * and that the screen-capture request follows once the permissions are granted.
 */
package com.dalvivex.rec.helper;

import android.Manifest;
import android.app.Application;
import android.preference.PreferenceManager;

import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.ui.RecActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

  /**
   * Taps Start and gives the permissions it asked for, checking the request code is 0. Idles
   * around the tap, as the form drops a second tap within one frame.
   */
  private static List<String> asked(RecActivity activity) {
    // Idling first lets any earlier tap's frame pass, so this tap is not dropped.
    Host.idle();
    activity.findViewById(R.id.recButton).performClick();
    Host.idle();
    PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    // Permission requests use code 0; the screen-capture request that follows uses 1.
    assertEquals(0, request.requestCode);
    return Arrays.asList(request.requestedPermissions);
  }

  @Test public void startAsksForStorageAudioWhenOnAndSettingsForTouches() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    RecActivity activity = Host.launch();
    // With audio off and touches off, only storage is asked for.
    assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked(activity));
    // Ticking audio adds RECORD_AUDIO after storage.
    activity.findViewById(R.id.audioCheckedTextView).performClick();
    assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO), asked(activity));

    // Show touches needs system settings access, listed even where it is given.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean(app.getString(R.string.pref_key_touches), true).commit();
    assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_SETTINGS), asked(activity));

    // With both granted, Start asks for the screen capture (request code 1) instead.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO);
    // Kept so the test can show that the next tap makes no new permission request: the last
    // request is still this same object.
    PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
    activity.findViewById(R.id.recButton).performClick();
    Host.idle();
    assertSame(last, shadowOf(activity).getLastRequestedPermission());
    assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
  }
}
