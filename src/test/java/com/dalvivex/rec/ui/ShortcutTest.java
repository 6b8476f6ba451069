/*
 * Tests the shortcut activities. The config activity returns a create-shortcut intent. The launch
 * activity asks for consent, then starts RecService with a RecordConfig and, for unpaid users, the
 * ad activity. It also handles refused consent, denied storage and a recording already running.
 * launch() answers the consent, recordedConfig() reads the config from the started service, and
 * adStarted() scans the started activities. Storage permission is granted in setUp and the paid
 * flag is reset in tearDown.
 */
package com.dalvivex.rec.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.util.BillingService;
import com.dalvivex.rec.Host;
import com.dalvivex.rec.R;
import com.dalvivex.rec.RecService;
import com.dalvivex.rec.ads.InterstitialAdActivity;
import com.dalvivex.rec.data.dao.Preset;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.dalvivex.rec.data.store.StopRecordingEvent;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher shortcut. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        // With storage already granted, a launch goes straight to the consent request.
        shadowApp = shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // The paid flag is static, so it would otherwise carry over into later tests.
        BillingService.setPaidForTest(false);
    }

    /** Launches the shortcut, answers the consent with resultCode and sees it finish. */
    private void launch(int resultCode) {
        ActivityController<RecShortcutLaunchActivity> controller =
                Robolectric.buildActivity(RecShortcutLaunchActivity.class).setup();
        RecShortcutLaunchActivity activity = controller.get();
        // The first activity started for result is the consent request, and it is answered with
        // resultCode.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(app.getString(R.string.toast_shortcut_permission), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(consent, resultCode, new Intent());
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Saves a 1280x720, 8 Mbit/s, 60 s preset as the last used one. */
    private static void useLandscapePreset() {
        // The key and the name are both "hd". The config text has the same form as Resolution's
        // toString, as asserted in grantRecordsLastUsedPresetAndShowsAd.
        Preset preset = new Preset();
        preset.key = preset.name = "hd";
        preset.config = "1280x720:320";
        preset.bitrate = 8000000;
        preset.duration = 60;
        preset.save();
        Preset.setLastUsed(preset.getId());
    }

    private RecordConfig recordedConfig() {
        Intent service = shadowApp.getNextStartedService();
        assertEquals(RecService.class.getName(), service.getComponent().getClassName());
        Bundle extras = service.getExtras();
        // The config is taken as the value of the first extra, which relies on the service intent
        // carrying a single extra.
        return (RecordConfig) extras.get(extras.keySet().iterator().next());
    }

    private boolean adStarted() {
        // Drains every started activity, so a later call sees only activities started after this
        // one.
        for (Intent intent; (intent = shadowApp.getNextStartedActivity()) != null; ) {
            if (InterstitialAdActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void configAnswersCreateShortcut() {
        // The config activity finishes at once with RESULT_OK. Its result holds the shortcut name,
        // the launcher icon and an intent targeting the launch activity.
        Activity activity = Robolectric.buildActivity(RecShortcutConfigActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(app.getString(R.string.shortcut_name), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(app.getResources().getResourceName(R.drawable.ic_launcher), icon.resourceName);
        Intent target = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(RecShortcutLaunchActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void grantRecordsLastUsedPresetAndShowsAd() {
        useLandscapePreset();
        launch(Activity.RESULT_OK);
        RecordConfig config = recordedConfig();
        // Resolution, bitrate and duration all come from the last-used preset.
        assertEquals("1280x720:320", config.getResolution().toString());
        assertEquals(8000000, config.getBitrate());
        assertEquals(60, config.getDuration());
        assertTrue(adStarted());
    }

    @Test
    public void proUserSeesNoAd() throws Exception {
        BillingService.setPaidForTest(true);
        Host.launch();
        // Activities started by the main screen's launch are cleared, so only the shortcut's
        // activities are counted.
        shadowApp.clearNextStartedActivities();
        launch(Activity.RESULT_OK);
        recordedConfig();
        assertFalse(adStarted());
    }

    @Test
    public void defaultsWithoutPresetAndAutoRotateFitsDisplay() {
        launch(Activity.RESULT_OK);
        RecordConfig config = recordedConfig();
        assertEquals(Resolution.getDefault(app).toString(), config.getResolution().toString());
        // With no preset, the defaults are the default resolution, 4000000 and 180.
        assertEquals(4000000, config.getBitrate());
        assertEquals(180, config.getDuration());

        // With auto-rotate on, the landscape preset 1280x720 is swapped to the display's
        // orientation.
        useLandscapePreset();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.pref_key_auto_rotate), true).commit();
        launch(Activity.RESULT_OK);
        // The host's display is portrait.
        assertEquals("720x1280:320", recordedConfig().getResolution().toString());
    }

    @Test
    public void refusedConsentFinishesWithoutRecording() {
        launch(Activity.RESULT_CANCELED);
        // A refused consent starts no service.
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void deniedStorageShowsSnackbar() {
        shadowApp.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecShortcutLaunchActivity activity =
                Robolectric.buildActivity(RecShortcutLaunchActivity.class).setup().get();
        // The storage request is made, and the consent intent is taken off the queue, so that the
        // final check sees nothing started afterwards.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // -1 is PackageManager.PERMISSION_DENIED, so the storage permission is refused.
        activity.onRequestPermissionsResult(0, asked, new int[] {-1});
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The snackbar is the last child added to the content view, and its first child is the
        // message.
        ViewGroup bar = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(app.getString(R.string.snackbar_storage_permission),
                ((TextView) bar.getChildAt(0)).getText().toString());
        assertFalse(activity.isFinishing());
        // The activity stays open while the snackbar shows, and finishes within 10 s of looper
        // time.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void runningRecordingIsStopped() throws Exception {
        // Reports RecService as running, so launching the shortcut stops the recording instead of
        // starting one.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, RecService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        List<Object> posted = new ArrayList<>();
        Object subscriber = new Object() {
            @Subscribe public void onStop(StopRecordingEvent event) {
                posted.add(event);
            }
        };
        // The subscriber is registered on the main activity's bus. The one StopRecordingEvent it
        // receives shows the shortcut posts its stop on that same bus.
        Host.launch().bus.register(subscriber);
        RecShortcutLaunchActivity activity =
                Robolectric.buildActivity(RecShortcutLaunchActivity.class).setup().get();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.toast_shortcut_stopped), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The activity finishes without asking for consent.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
