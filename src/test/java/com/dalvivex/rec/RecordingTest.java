/*
 * Drives a whole recording through the UI. fill launches the activity, types the form, sets a 2:05
 * duration through the picker and taps record; answerPermissions and answerConsent then play the
 * system's side; startRecording builds RecService from the intent the activity started and waits
 * for the output file. The steps must run in this order, because each answer reads the request the
 * previous step left on the activity's shadow. The tests then stop the recording by button,
 * notification action, screen-off broadcast or shake, and check notifications, settings and the
 * button label.
 */
package com.dalvivex.rec;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.Settings;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvivex.rec.helper.StorageUtils;
import com.dalvivex.rec.ui.RecActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording as a user does it from RecActivity, the service run as the system would run it. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /**
     * Set by fill on every launch; every helper that reads views or shadows goes through it, so
     * fill must run first.
     */
    private RecActivity activity;
    /**
     * Distinct toast texts in the order they were first seen during startRecording; a toast still
     * showing on the next poll is not added twice.
     */
    private final List<String> toasts = new ArrayList<>();

    /** Launches, fills the form (duration through its picker) and taps the record button. */
    private void fill(String width, String file) throws Exception {
        activity = Host.launch();
        ((EditText) activity.findViewById(R.id.widthEditText)).setText(width);
        ((EditText) activity.findViewById(R.id.heightEditText)).setText("480");
        ((EditText) activity.findViewById(R.id.bitrateEditText)).setText("8");
        ((EditText) activity.findViewById(R.id.filenameEditText)).setText(file);
        CheckedTextView audio = (CheckedTextView) activity.findViewById(R.id.audioCheckedTextView);
        // A click toggles the checkbox, so it is clicked only when off, which leaves audio on in
        // either case.
        if (!audio.isChecked()) {
            audio.performClick();
            Host.idle(); // ButterKnife takes one click per main-loop turn
        }
        // The duration button opens a dialog; after the idle, the latest dialog is that picker.
        activity.findViewById(R.id.durationButton).performClick();
        Host.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Children 2 and 4 of hms_picker get "2" and "5"; the progress check in
        // recordsToTheEnteredFileAndStops reads this back as -02:05.
        ViewGroup hms = (ViewGroup) picker.findViewById(R.id.hms_picker);
        ((EditText) hms.getChildAt(2)).setText("2");
        ((EditText) hms.getChildAt(4)).setText("5");
        // Pressing positive commits the duration, and the idle lets its handler run before record
        // is tapped.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        tapRecord();
    }

    private void tapRecord() {
        // Once recording runs, the same button stops it, since its label turns to stop.
        activity.findViewById(R.id.recButton).performClick();
        Host.idle();
    }

    /** Answers the permission request: storage granted, audio as given. */
    private void answerPermissions(boolean audio) {
        // The activity is expected to request its permissions with request code 0.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        // Storage is granted on the shadow whether or not it is in the request, so later
        // permission checks see it.
        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Only RECORD_AUDIO can be denied: with audio false and a request of storage then
            // audio, the results become GRANTED, DENIED.
            boolean granted = audio || !request.requestedPermissions[i].equals(Manifest.permission.RECORD_AUDIO);
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) {
                // Granting on the shadow as well keeps later checkSelfPermission calls in line
                // with the results delivered below.
                shadowOf(activity).grantPermissions(request.requestedPermissions[i]);
            }
        }
        // Delivered with the same request code and array order the activity used, as the system
        // would deliver them.
        activity.onRequestPermissionsResult(0, request.requestedPermissions, results);
        Host.idle();
    }

    /** Answers the capture consent the activity asked for. */
    private void answerConsent(int result) {
        // The consent screen is the activity started for result; receiveResult routes the answer
        // to the activity's onActivityResult.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        // An accepted answer carries an empty data intent, and a refused one carries none.
        shadowOf(activity).receiveResult(consent.intent, result, result == Activity.RESULT_OK ? new Intent() : null);
        Host.idle();
    }

    /**
     * Each call removes the service intent it returns; it returns null once none is left.
     */
    private static Intent nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /**
     * Returns null when nothing was posted under that id; here 6 is the notification shown while
     * recording and 9 the one for a finished recording.
     */
    private static Notification notification(int id) {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * Everything granted; the host runs the service the activity started. Waits for the recording
     * (the countdown ticks on its own timer), noting the toasts shown meanwhile.
     */
    private ServiceController<RecService> startRecording() throws Exception {
        fill("640", "clip");
        output().delete(); // the host's storage outlives a test
        answerPermissions(true);
        answerConsent(Activity.RESULT_OK);
        // The intent the activity started is delivered as a start command with flags 0 and start
        // id 1.
        ServiceController<RecService> service =
                Robolectric.buildService(RecService.class, nextService()).create().startCommand(0, 1);
        // Polls at most 100 times, 50 ms apart, about 5 s in all; if the file never appears, the
        // callers' assertions fail instead of this loop.
        for (int i = 0; i < 100 && !output().exists(); i++) {
            // Only the latest toast is readable, so a toast replaced within one 50 ms pass would
            // not be recorded.
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null && !toasts.contains(text)) {
                toasts.add(text);
            }
            Thread.sleep(50);
            Host.idle();
        }
        return service;
    }

    private File output() {
        // The recording directory's URI turned into a file path, plus the name fill typed with the
        // .mp4 extension.
        return new File(StorageUtils.getPathFromUri(activity, StorageUtils.getRecDirUri()), "clip.mp4");
    }

    @Test
    public void recordsToTheEnteredFileAndStops() throws Exception {
        ServiceController<RecService> service = startRecording();
        File out = output();
        // A non-empty file shows that the recorder wrote data, not just that it created the
        // output.
        assertTrue(out.getPath(), out.length() > 0);
        assertNotNull(notification(6));
        String progress = progressText(); // -02:05 at the first tick, a tick a second after
        // The pattern allows up to five ticks after the first, from -02:05 down to -02:00.
        assertTrue(progress, progress.matches("-02:0[0-5]"));
        assertEquals(activity.getString(R.string.stop),
                ((TextView) activity.findViewById(R.id.recButton)).getText().toString());

        // The second tap on the same button stops the recording; the service ends itself instead
        // of being stopped from outside.
        tapRecord();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // destroy runs the service's teardown, which posts the finished notification checked next.
        service.destroy();
        Host.idle();
        Notification finished = notification(9);
        // The finished notification shows the output path as its text and opens that file's uri
        // when tapped.
        assertEquals(out.getPath(), finished.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Uri.fromFile(out), shadowOf(finished.contentIntent).getSavedIntent().getData());
        assertEquals(activity.getString(R.string.start),
                ((TextView) activity.findViewById(R.id.recButton)).getText().toString());
    }

    /** Each finished notification's share action shares its own recording, not an earlier one. */
    @Test
    public void finishedNotificationSharesTheLatestRecording() {
        Context app = RuntimeEnvironment.getApplication();
        // Two recordings go through the same receiver in a row; the second pass checks that
        // notification 9 now carries the second uri, not the first.
        for (String name : new String[] {"first.mp4", "second.mp4"}) {
            Uri uri = Uri.fromFile(new File(app.getFilesDir(), name));
            // The receiver takes the recording's uri as the intent's data.
            new NotificationAlarm().onReceive(app, new Intent().setData(uri));
            // The first action's intent is a chooser whose EXTRA_INTENT is the share intent.
            Intent chooser = shadowOf(notification(9).actions[0].actionIntent).getSavedIntent();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    /** The progress timer's first tick, on its own thread. */
    private static String progressText() throws InterruptedException {
        // Polls 50 times, 20 ms apart, about 1 s; null means no tick set the info text in that
        // time.
        for (int i = 0; i < 50; i++) {
            CharSequence info = notification(6).extras.getCharSequence(Notification.EXTRA_INFO_TEXT);
            if (info != null) {
                return info.toString();
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void countsDownBeforeRecording() throws Exception {
        // commit writes synchronously, so the value is in place before launch reads it; "2" gives
        // two countdown toasts, 2 then 1, before the file appears.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("countdown", "2").commit();
        startRecording();
        assertEquals(Arrays.asList(activity.getString(R.string.countdown_text, 2),
                activity.getString(R.string.countdown_text, 1)), toasts);
        assertTrue(output().exists());
    }

    /**
     * commit makes the value visible to the launch that follows.
     */
    private static void set(String key) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(key, true).commit();
    }

    @Test
    public void showsTouchesAndStopsOnScreenOff() throws Exception {
        set("touches");
        set("screen");
        ServiceController<RecService> service = startRecording();
        // With "touches" on, the system setting show_touches is 1 while recording and goes back to
        // 0 after destroy.
        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), "show_touches"));
        // With "screen" on, the screen-off broadcast alone stops the service.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals(0, Settings.System.getInt(activity.getContentResolver(), "show_touches"));
    }

    @Test
    public void notificationStopActionStops() throws Exception {
        ServiceController<RecService> service = startRecording();
        // Action 0 of the recording notification carries the stop intent, which comes back to the
        // service as start id 2, as a tap would deliver it.
        Intent stop = shadowOf(notification(6).actions[0].actionIntent).getSavedIntent();
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void stopsOnShake() throws Exception {
        set("shake");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added to the sensor manager before recording starts, so the service
        // finds one to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ServiceController<RecService> service = startRecording();
        float g2 = 2 * SensorManager.GRAVITY_EARTH; // a shake is more than 2.5 g
        // One axis at 2 g must not stop the recording; two axes at 2 g, a vector of about 2.83 g,
        // must. Timestamps 1 and 2 keep the events in order.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{g2, 0, 0}).setTimestamp(1).build());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{g2, g2, 0}).setTimestamp(2).build());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void deniedAudioTurnsAudioOff() throws Exception {
        fill("640", "clip");
        // Denying audio turns the checkbox off and shows the snackbar text; no consent step is
        // needed for this check.
        answerPermissions(false);
        assertFalse(((CheckedTextView) activity.findViewById(R.id.audioCheckedTextView)).isChecked());
        assertTrue(shownText(activity.getString(R.string.snackbar_audio_permission)));
    }

    private boolean shownText(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects every view under the decor view whose text contains the
        // string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void refusedConsentStartsNothing() throws Exception {
        fill("640", "clip");
        answerPermissions(true);
        // A refused consent shows the screen capture toast and starts no service, so the service
        // queue stays empty.
        answerConsent(Activity.RESULT_CANCELED);
        assertEquals(activity.getString(R.string.toast_screen_capture), ShadowToast.getTextOfLatestToast());
        assertNull(nextService());
    }
}
