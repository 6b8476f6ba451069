/*
 * Main screen hosting RecFragment in the container and PresetListFragment in the drawer, and
 * running the recording start/stop flow. onRecordConfig stores the config and requests missing
 * runtime permissions; then, either directly or from onRequestPermissionsResult, requestProjection
 * sets pendingPermissionRequest and asks the RecordController for projection permission.
 * onActivityResult posts the projection as a ProjectionEvent on the Otto bus, and a granted
 * PermissionEvent while the flag is set starts RecService with the stored config. Bus events
 * arrive only between onStart and onStop, and error messages 1 and 2 go through messageHandler,
 * attached in onPostResume, paused in onPause and detached in onDestroy.
 */
package com.dalvivex.rec.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvivex.rec.R;
import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.RecService;
import com.dalvivex.rec.ads.AdBlockDialogListener;
import com.dalvivex.rec.data.dao.Preset;
import com.dalvivex.rec.data.dao.PresetIntentService;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.store.ENOENTErrorEvent;
import com.dalvivex.rec.data.store.PermissionEvent;
import com.dalvivex.rec.data.store.ProjectionEvent;
import com.dalvivex.rec.data.store.StopRecordingEvent;
import com.dalvivex.rec.data.store.SuEvent;
import com.dalvivex.rec.di.MediaProjectionController;
import com.dalvivex.rec.di.RecordController;
import com.dalvivex.rec.helper.AppUtils;
import com.dalvivex.rec.helper.MessageClickListener;
import com.dalvivex.rec.helper.PermissionHelper;
import com.dalvivex.rec.billing.BillingActivity;
import com.dalvivex.rec.helper.di.ComponentInjector;
import com.dalvivex.rec.messages.DialogHandler;
import com.dalvivex.rec.messages.ViewUtils;
import com.dalvivex.rec.ui.dialog.AboutDialog;
import com.dalvivex.rec.ui.dialog.AddPresetDialog;
import com.dalvivex.rec.ui.dialog.DialogCallback;
import com.dalvivex.rec.ui.dialog.DiscardDialog;
import com.dalvivex.rec.ui.dialog.DiscardDialogListener;
import com.dalvivex.rec.ui.dialog.ProPromptDialog;
import com.dalvivex.rec.ui.dialog.RootHelpDialog;
import com.dalvivex.rec.ui.preset.PresetListFragment;
import com.dalvivex.rec.ui.preset.PresetListener;
import com.dalvivex.rec.ui.prefs.SettingsActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;
import timber.log.Timber;

import javax.inject.Inject;

import java.util.List;

public class RecActivity extends BillingActivity
    implements android.support.v4.app.c_2, PresetListener, DialogCallback, AdBlockDialogListener,
    DiscardDialogListener, RecordConfigListener {

  /**
   * Filled by RecActivity$$ViewBinder during ButterKnife.bind in onCreate; contentView also
   * anchors the permission snackbar.
   */
  @Bind(R.id.container) View contentView;
  @Bind(R.id.drawer_layout) DrawerLayout mDrawerLayout;
  @Bind(R.id.toolbar) Toolbar mToolbar;
  @Bind(R.id.left_drawer) LinearLayout mDrawerContainerLayout;
  /**
   * Injected in onCreate after view binding; rootPref is compared with the root_on_start string to
   * decide on a permission request at startup.
   */
  @Inject StringPreference rootPref;
  @Inject BooleanPreference moveToBackPref;
  @Inject BooleanPreference touchesPref;
  @Inject StringPreference outputUriPref;
  @Inject StringPreference storageLocationPref;
  @Inject RecordController controller;
  @Inject PermissionHelper permissionHelper;
  @Inject Bus bus;
  /**
   * Created with the activity, so onCreate can already send messages to it before onPostResume
   * gives it the activity.
   */
  public DialogHandler messageHandler = new DialogHandler();
  /**
   * Set by requestProjection and cleared by the granted PermissionEvent that consumes it. The
   * DiscardDialog and root-on-start paths call the controller without touching it, so a grant from
   * them starts recording only if an earlier requestProjection left the flag set.
   */
  private boolean pendingPermissionRequest;
  /**
   * Config from the last onRecordConfig call; a denied RECORD_AUDIO result replaces it with the
   * result of setAudioEnabled(false) before onPermissionRequested hands it to RecService.start.
   */
  private RecordConfig config;
  /**
   * Created in onCreate; onConfigurationChanged, onPostCreate and onOptionsItemSelected all call
   * into it and rely on onCreate having run first.
   */
  private android.support.v7.a.e_2 drawerToggle;

  /**
   * Builds the intent carrying the "enoent" extra, which onCreate or onNewIntent turns into
   * message 2. CLEAR_TOP with SINGLE_TOP lets a running instance at the top of the task receive it
   * through onNewIntent instead of a new activity being created.
   */
  public static Intent createEnoentIntent(Context context) {
    Intent launch = new Intent(context, RecActivity.class);
    launch.putExtra("enoent", true);
    launch.setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return launch;
  }

  /**
   * Carries the "root" extra, which onCreate or onNewIntent turns into message 1.
   */
  public static Intent createRootIntent(Context context) {
    Intent launch = new Intent(context, RecActivity.class);
    launch.putExtra("root", true);
    launch.setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return launch;
  }

  final void requestProjection() {
    // The flag is set before the controller is asked, so a PermissionEvent produced by this
    // request already finds it set.
    pendingPermissionRequest = true;
    controller.requestPermission(this);
  }

  /**
   * Only resolution (as its toString form), bitrate, duration and the audio flag are copied into
   * the Preset. The key is the lower-cased name, so "My HD" gets key "my hd".
   */
  private void savePreset(String name, RecordConfig config) {
    Preset p = new Preset();
    p.key = name.toLowerCase();
    p.name = name;
    p.config = config.getResolution().toString();
    p.bitrate = config.getBitrate();
    p.duration = config.getDuration();
    p.audioEnabled = config.isAudioEnabled();
    p.save();

    Toast.makeText(this, R.string.preset_saved, Toast.LENGTH_LONG).show();
  }

  @Override public void saveAllPresets(List<Preset> presets) {
    Preset.saveAll(presets);
    // When findLastUsed returns null after saving, the default preset's id is marked as last used;
    // RecShortcutLaunchActivity reads this back through findLastUsed.
    if (Preset.findLastUsed() == null) {
      Preset.setLastUsed(Preset.getDefault().getId());
    }
  }

  @Override public void loadPreset(long id) {
    Preset preset = Preset.load(Preset.class, id);
    // This local config shadows the field, so loading a preset only updates the RecFragment in the
    // container and leaves the config that onPermissionRequested records unchanged.
    RecordConfig config = RecordConfig.fromPreset(this, preset, storageLocationPref.get(),
        Uri.parse(outputUriPref.get()));

    RecFragment recFragment = (RecFragment) f().a(
        R.id.container);
    if (recFragment != null) {
      recFragment.applyRecordConfig(config);
    }
    mDrawerLayout.b();
  }

  // Start recording, or stop it if the service is already running
  @Override public void onRecordConfig(RecordConfig config) {
    // Recording starts only when the service is not running and config is non-null; if either
    // condition fails, including a null config, StopRecordingEvent is posted.
    if (!AppUtils.isServiceRunning(this, RecService.class) && config != null) {
      this.config = config;
      List<String> permissionsNeeded =
          permissionHelper.getRequiredPermissions(config, touchesPref.get());
      // With permissions missing, the flow resumes in onRequestPermissionsResult, which calls
      // requestProjection once storage is granted.
      if (!permissionHelper.hasPermissions(permissionsNeeded)) {
        permissionHelper.requestPermissions(permissionsNeeded);
      } else {
        requestProjection();
      }
    } else {
      bus.post(new StopRecordingEvent());
    }
  }

  // Handle the result of the runtime permission request
  @TargetApi(Build.VERSION_CODES.M) @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    if (requestCode != 0) {
      return;
    }
    // Empty arrays end handling here without a snackbar or a projection request.
    if (permissions.length == 0 || grantResults.length == 0) {
      return;
    }
    int count = permissions.length;
    // granted starts true only when the call's result for WRITE_EXTERNAL_STORAGE equals
    // PERMISSION_GRANTED, so storage granted earlier still lets a granted last entry request
    // projection.
    boolean granted = (android.support.v4.a.a_2.a(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    int denied = 0;
    // Results are read in order and acted on at the last index. Example: [RECORD_AUDIO denied,
    // WRITE_EXTERNAL_STORAGE granted] disables audio on the first pass, then requests projection
    // on the second without any snackbar.
    for (int i = 0; i < count; i++) {
      String permission = permissions[i];
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        // Permission denied
        Timber.w("%s permission denied", permission);
        denied++;
        // A denied WRITE_SETTINGS turns the touches preference off unless canWriteSettings still
        // returns true.
        if (permission.equals(android.Manifest.permission.WRITE_SETTINGS)) {
          if (!permissionHelper.canWriteSettings()) {
            touchesPref.set(false);
          }
        }
        if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
          // Disable audio
          config = config.setAudioEnabled(false);
          RecFragment recFragment =
              (RecFragment) f().a(R.id.container);
          if (recFragment != null) {
            recFragment.applyRecordConfig(config);
          }
        }
        // The snackbar appears only when the final entry is denied. With [storage granted, audio
        // denied] it shows the audio message, and requestProjection is not called.
        if (i == count - 1 && denied >= 1) {
          // Show a snackbar pointing to the matching settings screen
          int messageId = R.string.snackbar_multiple_permissions;
          MessageClickListener listener =
              new MessageClickListener(this, Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          // denied == 1 at the last index means this last permission is the only denial, so it
          // selects the specific message. WRITE_SETTINGS also swaps in an ActivityClickListener
          // for the write-settings screen in place of app details.
          if (denied == 1) {
            if (permission.equals(android.Manifest.permission.WRITE_SETTINGS)) {
              messageId = R.string.snackbar_system_settings_permission;
              listener = new ActivityClickListener(this, this,
                  Settings.ACTION_MANAGE_WRITE_SETTINGS);
            }
            if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
              messageId = R.string.snackbar_audio_permission;
            }
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
              messageId = R.string.snackbar_storage_permission;
            }
          }
          // isStorage passes on whether storage was granted, either before the request or by an
          // earlier entry of this result.
          boolean isStorage = granted;
          Snackbar.a(contentView, messageId, 0)
              .a(R.string.action_settings, listener)
              .a(new RecSnackbarCallback(this, isStorage))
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

  // Post the media projection result to subscribers
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every result is passed to projectionFromResult and posted, a null projection included, and
    // this activity stays open either way.
    super.onActivityResult(requestCode, resultCode, data);
    MediaProjection projection =
        MediaProjectionController.projectionFromResult(this, requestCode, resultCode, data);
    bus.post(new ProjectionEvent(projection));
  }

  // Positive button of a dialog
  @Override public void onNowClicked(DialogFragment dialog) {
    // The instanceof checks are independent, so only the dialog's type picks the branch.
    // ProPromptDialog goes to BillingActivity's handling, and DiscardDialog asks the controller
    // again without setting pendingPermissionRequest.
    if (dialog instanceof ProPromptDialog) {
      super.onNowClicked(dialog);
    }
    if (dialog instanceof DiscardDialog) {
      controller.requestPermission(this);
      dialog.dismiss();
    }
    if (dialog instanceof AddPresetDialog) {
      // The name comes from the dialog's EditText. Nothing is saved when the fragment is missing
      // or its inputs fail validation, but the keyboard is hidden in every case.
      EditText presetText = (EditText) dialog.getDialog().findViewById(R.id.preset_edittext);
      RecFragment recFragment =
          (RecFragment) f().a(R.id.container);
      if (recFragment != null && recFragment.validateInputs()) {
        savePreset(presetText.getText().toString(), recFragment.buildRecordConfig());
      }
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
  }

  @Override public void onLaterClicked(DialogFragment dialog) {
    // Every dialog is dismissed; for AddPresetDialog the keyboard is also kept hidden.
    dialog.dismiss();
    if (dialog instanceof AddPresetDialog) {
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
  }

  // Replace the permission dialog with the rationale dialog
  @Override public void showRationaleDialog(DialogFragment dialog) {
    // Any DiscardDialog found under its tag is removed in the same transaction that shows
    // RootHelpDialog. addToBackStack lets Back reverse that swap.
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    Fragment prev = getFragmentManager().findFragmentByTag(DiscardDialog.TAG);
    if (prev != null) {
      ft.remove(prev);
    }
    ft.addToBackStack(null);
    RootHelpDialog rationaleDialog = new RootHelpDialog();
    rationaleDialog.show(ft, RootHelpDialog.TAG);
  }

  @Override public void onPremiumChecked() {
    // Rebuilding the menu reruns onPrepareOptionsMenu, which removes action_pro once the app
    // reports pro.
    invalidateOptionsMenu();
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    drawerToggle.a(newConfig);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Views are bound before mToolbar and mDrawerLayout are used below, and injection precedes the
    // reads of rootPref and controller.
    ButterKnife.bind(this);
    ComponentInjector.from(this).inject(this);

    // Tinting runs only on API 19 and 20; from Lollipop on, this call is skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      ViewUtils.setStatusBarColor(this, R.color.material_red_600);
    }
    a(mToolbar);
    android.support.v7.a.a_2 actionBar =
        g();
    if (actionBar != null) {
      actionBar.a(R.drawable.ab);
      actionBar.b(false);
    }

    // This startup request leaves pendingPermissionRequest untouched, so its grant does not start
    // recording by itself.
    if (rootPref.get().equals(getString(R.string.root_on_start))) {
      controller.requestPermission(this);
    }

    PresetIntentService.sync(this);
    drawerToggle =
        new DrawerToggleListener(this, this, mDrawerLayout, mToolbar, R.string.drawer_open,
            R.string.drawer_close);
    mDrawerLayout.setDrawerListener(drawerToggle);

    // Add default fragment
    if (savedInstanceState == null) {
      // Fragments are added only on a fresh start; after recreation the fragment managers restore
      // them, and adding again would stack duplicates.
      f().a()
          .a(R.id.container, new RecFragment())
          .a();
      getFragmentManager().beginTransaction()
          .add(R.id.list_fragment_container, new PresetListFragment())
          .commit();
    }

    // Message 2 reports a recording error, message 1 a root error
    Intent startedIntent = getIntent();
    // Intents relaunched from the recents list carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY and are
    // skipped, so an old error extra is not reported again.
    if (startedIntent != null && (startedIntent.getFlags()
        & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
      // The false default covers a missing extra; when both extras are set, message 2 is sent
      // before message 1.
      if (startedIntent.hasExtra("enoent") && startedIntent.getBooleanExtra("enoent", false)) {
        messageHandler.sendMessage(messageHandler.obtainMessage(2));
      }
      if (startedIntent.hasExtra("root") && startedIntent.getBooleanExtra("root", false)) {
        messageHandler.sendMessage(messageHandler.obtainMessage(1));
      }
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main, menu);
    return super.onCreateOptionsMenu(menu);
  }

  // Clear reference to activity
  @Override protected void onDestroy() {
    messageHandler.setActivity(null);
    super.onDestroy();
  }

  // Listener to ENOENT error events
  @Subscribe public void onENOENTError(ENOENTErrorEvent event) {
    // Sends the same message 2 as the enoent intent extra.
    messageHandler.sendMessage(messageHandler.obtainMessage(2));
  }

  @Override protected void onNewIntent(Intent intent) {
    // Runs when an intent from createEnoentIntent or createRootIntent reaches the running
    // instance. Unlike onCreate, the history flag is not checked here, and getIntent() still
    // returns the original intent.
    super.onNewIntent(intent);

    if (intent != null && intent.hasExtra("enoent") && intent.getBooleanExtra("enoent", false)) {
      messageHandler.sendMessage(messageHandler.obtainMessage(2));
    }
    if (intent != null && intent.hasExtra("root") && intent.getBooleanExtra("root", false)) {
      messageHandler.sendMessage(messageHandler.obtainMessage(1));
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // If drawerToggle.a(item) returns true, the item counts as handled before any menu id is
    // checked.
    if (drawerToggle.a(item)) {
      return true;
    }

    switch (item.getItemId()) {
      case R.id.action_settings:
        startActivity(new Intent(this, SettingsActivity.class));
        return true;
      case R.id.action_pro:
        AppUtils.showNonCancelableDialog(this);
        return true;
      case R.id.action_about:
        new AboutDialog().show(getFragmentManager(), AboutDialog.TAG);
        return true;
      case R.id.action_add:
        // For non-pro users, action_add shows the same non-cancelable dialog as action_pro; the
        // save path for pro users continues in onNowClicked.
        if (!((RecApp) getApplication()).isPro()) {
          AppUtils.showNonCancelableDialog(this);
        } else {
          new AddPresetDialog().show(getFragmentManager(), AddPresetDialog.TAG);
        }
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onPause() {
    // Paired with setActivity and flush in onPostResume, so messageHandler is paused between pause
    // and the next full resume.
    messageHandler.pause();
    super.onPause();
  }

  // Start the recording service once permission is granted
  @Subscribe public void onPermissionRequested(PermissionEvent event) {
    // Only a granted event with the flag set starts RecService. Clearing the flag first means a
    // repeated event does not call start again.
    if (event.isGranted() && pendingPermissionRequest) {
      pendingPermissionRequest = false;
      RecService.start(this, config);
      // moveTaskToBack(true) sends the whole task to the background after the service is started.
      if (moveToBackPref.get()) {
        moveTaskToBack(true);
      }
    }
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Sync the toggle state after onRestoreInstanceState has occurred.
    drawerToggle.a();
  }

  @Override protected void onPostResume() {
    super.onPostResume();
    // The activity is attached only after resume has completed, and then flush is called.
    messageHandler.setActivity(this);
    messageHandler.flush();
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    // Runs again after invalidateOptionsMenu, so action_pro disappears once isPro reports true.
    if (((RecApp) getApplication()).isPro()) {
      menu.removeItem(R.id.action_pro);
    }
    boolean drawerOpen = mDrawerLayout.j(mDrawerContainerLayout);
    menu.findItem(R.id.action_add).setVisible(!drawerOpen);
    return super.onPrepareOptionsMenu(menu);
  }

  @Override protected void onStart() {
    super.onStart();
    // Registration lasts from onStart to onStop, so every @Subscribe method here receives events
    // only while the activity is started.
    bus.register(this);
  }

  @Override protected void onStop() {
    bus.unregister(this);
    super.onStop();
  }

  // Listener to su results
  @Subscribe public void onSuResult(SuEvent event) {
    // isRoot returns a Boolean that may be null; only an explicit false sends message 1.
    if (event.isRoot() != null && !event.isRoot()) {
      messageHandler.sendMessage(messageHandler.obtainMessage(1));
    }
  }
}
