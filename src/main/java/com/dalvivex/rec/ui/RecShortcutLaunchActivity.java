/*
 * Launch target of the recording shortcut that toggles recording. If RecService is running it
 * posts StopRecordingEvent and finishes; otherwise it builds a config from the last-used preset or
 * defaults and runs the same permission-then-projection flow as RecActivity. onActivityResult
 * posts the projection on the bus, and a granted PermissionEvent starts RecService and finishes. A
 * non-root SuEvent becomes a notification that opens RecActivity with the root extra. Bus events
 * arrive only between onStart and onStop.
 */
package com.dalvivex.rec.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

import com.dalvivex.rec.R;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.RecService;
import com.dalvivex.rec.ads.InterstitialAdActivity;
import com.dalvivex.rec.data.dao.Preset;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.model.Resolution;
import com.dalvivex.rec.data.store.PermissionEvent;
import com.dalvivex.rec.data.store.ProjectionEvent;
import com.dalvivex.rec.data.store.StopRecordingEvent;
import com.dalvivex.rec.data.store.SuEvent;
import com.dalvivex.rec.di.MediaProjectionController;
import com.dalvivex.rec.di.RecordController;
import com.dalvivex.rec.helper.AppUtils;
import com.dalvivex.rec.helper.MessageClickListener;
import com.dalvivex.rec.helper.PermissionHelper;
import com.dalvivex.rec.helper.di.ComponentInjector;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;
import timber.log.Timber;

import javax.inject.Inject;

import java.util.List;

public class RecShortcutLaunchActivity extends Activity {

  @Inject RecordController controller;
  @Inject PermissionHelper permissionHelper;
  @Inject BooleanPreference touchesPref;
  @Inject BooleanPreference autoRotatePref;
  @Inject StringPreference storageLocationPref;
  @Inject StringPreference outputUriPref;
  @Inject Bus bus;
  /**
   * Built in onCreate; a denied RECORD_AUDIO result may turn its audio off before the service
   * starts with it.
   */
  private RecordConfig config;
  /**
   * Hint toast from requestProjection, kept so onSuResult can cancel it.
   */
  private Toast toast;

  // Request the media projection permission and show a hint
  final void requestProjection() {
    controller.requestPermission(this);
    toast = Toast.makeText(getApplicationContext(), R.string.toast_shortcut_permission,
        Toast.LENGTH_SHORT);
    toast.show();
  }

  // Post the media projection result; finish if there is none
  @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super.onActivityResult is not called. Both branches post a ProjectionEvent; only the null
    // case finishes here, and a non-null projection leaves finishing to onPermissionRequested.
    MediaProjection projection =
        MediaProjectionController.projectionFromResult(this, requestCode, resultCode, data);
    if (projection == null) {
      bus.post(new ProjectionEvent(null));
      finish();
    } else {
      bus.post(new ProjectionEvent(projection));
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs first because every preference and the controller used below are injected
    // fields.
    ComponentInjector.from(this).inject(this);
    Preset p = Preset.findLastUsed();
    if (p == null) {
      // No preset used yet: defaults
      config = RecordConfig.builder(this, storageLocationPref.get(),
          Uri.parse(outputUriPref.get())).build();
    } else {
      config =
          RecordConfig.fromPreset(this, p, storageLocationPref.get(), Uri.parse(outputUriPref.get()));
    }
    // When enabled, the preset's resolution is replaced by its fitToDisplay(this) result before
    // recording.
    if (autoRotatePref.get()) {
      Resolution newRes = config.getResolution().fitToDisplay(this);
      config = config.setResolution(newRes);
    }
    // Stop recording if started already
    if (AppUtils.isServiceRunning(this, RecService.class)) {
      // A second tap on the shortcut acts as stop: it posts the event, shows a toast and finishes
      // without any permission check.
      bus.post(new StopRecordingEvent());
      Toast.makeText(getApplicationContext(), R.string.toast_shortcut_stopped,
          Toast.LENGTH_SHORT).show();
      finish();
    } else {
      // Same check as RecActivity.onRecordConfig, passing the touches preference to
      // getRequiredPermissions.
      List<String> permissionsNeeded =
          permissionHelper.getRequiredPermissions(config, touchesPref.get());
      if (!permissionHelper.hasPermissions(permissionsNeeded)) {
        permissionHelper.requestPermissions(permissionsNeeded);
      } else {
        requestProjection();
      }
    }
  }

  // Start recording once permission is granted, with an interstitial ad for non-pro users
  @Subscribe public void onPermissionRequested(PermissionEvent event) {
    // No pending flag is checked, unlike RecActivity. The service starts with the application
    // context, and this activity finishes right after.
    if (event.isGranted()) {
      RecService.start(getApplicationContext(), config);
      if (!RecApp.from(this).isPro()) {
        InterstitialAdActivity.launch(this);
      }
      finish();
    }
  }

  // Handle the result of the runtime permission request
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Unlike RecActivity there is no early return for empty arrays, so an empty result just skips
    // the loop and nothing happens.
    if (requestCode != 0) {
      return;
    }
    int count = permissions.length;
    // granted starts true only when the call's result for WRITE_EXTERNAL_STORAGE equals
    // PERMISSION_GRANTED.
    boolean granted = (android.support.v4.a.a_2.a(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    int denied = 0;
    // Same order rule as RecActivity: for [RECORD_AUDIO denied, WRITE_EXTERNAL_STORAGE granted],
    // audio is disabled and the granted last entry calls requestProjection.
    for (int i = 0; i < count; i++) {
      String permission = permissions[i];
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        // Permission denied
        Timber.w("%s permission denied", permission);
        denied++;
        if (permission.equals(android.Manifest.permission.WRITE_SETTINGS)) {
          if (!permissionHelper.canWriteSettings()) {
            touchesPref.set(false);
          }
        }
        // Only the config field changes, since this activity has no RecFragment to update.
        if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
          // Disable audio
          config = config.setAudioEnabled(false);
        }
        // The snackbar is anchored on the window's content view because this activity sets no
        // layout of its own; WRITE_SETTINGS uses ShortcutClickListener here.
        if (i == count - 1 && denied >= 1) {
          // Show a snackbar pointing to the matching settings screen
          int messageId = R.string.snackbar_multiple_permissions;
          MessageClickListener listener =
              new MessageClickListener(this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          // denied == 1 at the last index means this last permission is the only denial, so its
          // type picks the message.
          if (denied == 1) {
            if (permission.equals(android.Manifest.permission.WRITE_SETTINGS)) {
              messageId = R.string.snackbar_system_settings_permission;
              listener = new ShortcutClickListener(this, this,
                  Settings.ACTION_MANAGE_WRITE_SETTINGS);
            }
            if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
              messageId = R.string.snackbar_audio_permission;
            }
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              messageId = R.string.snackbar_storage_permission;
            }
          }
          boolean isStorage = granted;
          Snackbar.a(getWindow().getDecorView().findViewById(android.R.id.content),
              messageId,
              0)
              .a(R.string.action_settings, listener)
              .a(new ShortcutSnackbarCallback(this, isStorage))
              .a();
        }
      } else {
        // Permission granted
        Timber.i("%s permission granted", permission);
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
          granted = true;
        }
        if (i == count - 1 && granted) {
          requestProjection();
        }
      }
    }
  }

  @Override protected void onStart() {
    super.onStart();
    // Registration lasts from onStart to onStop, so PermissionEvent and SuEvent are missed while
    // stopped.
    bus.register(this);
  }

  @Override protected void onStop() {
    bus.unregister(this);
    super.onStop();
  }

  // Listener to su results
  @Subscribe public void onSuResult(SuEvent event) {
    // The hint toast is cancelled on every su result, whether or not root is reported.
    if (toast != null) {
      toast.cancel();
    }
    // Only an explicit false isRoot shows the toast, posts the notification and finishes.
    // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with request code 0.
    if (event.isRoot() != null && !event.isRoot()) {
      Toast.makeText(getApplicationContext(), R.string.toast_root_shortcut,
          Toast.LENGTH_LONG).show();
      Intent intent = RecActivity.createRootIntent(this);
      Notification notification = new Notification.Builder(this)
          .setSmallIcon(R.drawable.ic_stat_rec)
          .setTicker(getString(R.string.error_ticker))
          .setContentTitle(getString(R.string.root_dialog_title))
          .setContentText(getString(R.string.details))
          .setAutoCancel(true)
          .setContentIntent(PendingIntent.getActivity(this, 0, intent,
              PendingIntent.FLAG_UPDATE_CURRENT))
          .build();
      NotificationManager notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      // Posting under the same id 3 replaces an earlier notification of this kind instead of
      // adding another.
      notificationManager.notify(3, notification);
      finish();
    }
  }
}
