/*
 * Lifecycle of one recording: onStartCommand reads the config and starts a 500 ms countdown, and
 * CountdownTick calls startRecording on the main thread. startRecording applies the
 * preference-driven extras and starts the controller. A StopRecordingEvent from any source calls
 * controller.stop; the StopEvent or StartFailedEvent that follows calls stopSelf, and onDestroy
 * undoes every extra. The service is on the bus from onCreate to onDestroy, so its subscribers
 * fire only while it lives.
 */
package com.dalvivex.rec;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.dalvivex.rec.ads.InterstitialAdManager;
import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.store.RecordStateEvent;
import com.dalvivex.rec.data.store.StartFailedEvent;
import com.dalvivex.rec.data.store.StopEvent;
import com.dalvivex.rec.data.store.StopRecordingEvent;
import com.dalvivex.rec.di.RecordController;
import com.dalvivex.rec.helper.di.ComponentInjector;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import info.metadude.android.typedpreferences.BooleanPreference;

import javax.inject.Provider;

import java.util.Timer;

/**
 * Runs one recording: counts down, starts the RecordController, keeps the recording notification
 * and stops on StopRecordingEvent (button, shortcut, notification action, shake or screen off).
 * RecordStateEvent states: 1 counting down, 2 recording, 0 stopped.
 */
public class RecService extends Service implements SensorEventListener {

    private static final String EXTRA_CONFIG = "com.dalvivex.rec.extra.CONFIG";
    /**
     * Action of the notification's stop button; onStartCommand turns it into a StopRecordingEvent
     * instead of starting a new recording.
     */
    private static final String ACTION_STOP = "com.dalvivex.rec.action.STOP";

    // Set by RecService_MembersInjector; the preference each one holds stands beside it.
    Bus eventBus;
    RecordController controller;
    ContentResolver contentResolver;
    InterstitialAdManager adManager;
    Provider countdownProvider; // countdown seconds (Integer)
    BooleanPreference touchesPref; // show touches
    BooleanPreference recordingNotifPref; // recording notification
    BooleanPreference notifStatusPref; // notification status: progress in the notification
    BooleanPreference shakePref; // stop on shake
    BooleanPreference finishedNotifPref; // finished notification
    BooleanPreference screenPref; // stop on screen off

    /**
     * Main-looper handler shared with CountdownTask and CountdownTick; clearing it at zero also
     * drops any ticks still queued.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    Timer countdownTimer;
    int duration;
    Notification.Builder notificationBuilder;
    NotificationManager notificationManager;

    private RecordConfig config;
    private Timer progressTimer;
    private SensorManager sensorManager;
    /**
     * Lets onDestroy unregister the receiver only when startRecording registered it, since
     * unregistering an unknown receiver throws IllegalArgumentException.
     */
    private boolean screenOffRegistered;

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            eventBus.post(new StopRecordingEvent());
        }
    };

    public static void start(Context context, RecordConfig config) {
        context.startService(new Intent(context, RecService.class).putExtra(EXTRA_CONFIG, config));
    }

    /**
     * Shows the finished notification through NotificationAlarm: at once, or a second later by an
     * alarm when the stop was scheduled.
     */
    static void scheduleAlarm(RecService service, boolean isScheduled, Uri uri) {
        Intent intent = new Intent(service, NotificationAlarm.class).setData(uri);
        // An unscheduled stop broadcasts at once. Otherwise an ELAPSED_REALTIME alarm, which does
        // not wake a sleeping device, fires one second later with the same intent.
        if (!isScheduled) {
            service.sendBroadcast(intent);
            return;
        }
        ((AlarmManager) service.getSystemService(Context.ALARM_SERVICE)).set(
                AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000,
                PendingIntent.getBroadcast(service, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection comes first: eventBus, controller and every preference are null until it runs.
        ComponentInjector.from(this).injectService(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        eventBus.register(this);
        if (!RecApp.from(this).isPro()) {
            adManager.loadAd();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A stop request carries no config, so it is checked before the extra is read.
        if (ACTION_STOP.equals(intent.getAction())) {
            eventBus.post(new StopRecordingEvent());
            return START_NOT_STICKY;
        }
        config = intent.getParcelableExtra(EXTRA_CONFIG);
        duration = config.getDuration();
        eventBus.post(new RecordStateEvent(1));
        // A countdown of 0 starts recording on the first tick.
        countdownTimer = new Timer();
        // The Integer cast unboxes the provider's value. With delay 0 and period 500, the first
        // tick comes at once; for example, 5 seconds reaches zero on the eleventh tick, about 5 s
        // later.
        countdownTimer.scheduleAtFixedRate(new CountdownTask(this, (Integer) countdownProvider.get()), 0, 500);
        return START_NOT_STICKY;
    }

    /**
     * Called by CountdownTick on the main thread when the count reaches zero; every extra set up
     * here is undone in onDestroy.
     */
    void startRecording() {
        if (touchesPref.get()) {
            // show_touches is a system-wide setting, so it stays on until onDestroy writes 0 back.
            Settings.System.putInt(contentResolver, "show_touches", 1);
        }
        if (shakePref.get()) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
        if (screenPref.get()) {
            registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
            screenOffRegistered = true;
        }
        if (recordingNotifPref.get()) {
            // The notification goes up before the controller starts, so the service is already in
            // the foreground while recording.
            showRecordingNotification();
        }
        controller.start(config);
        // State 2 is posted only after start returns. A recorder that cannot start posts
        // StartFailedEvent instead, and onStartFailed ends the service.
        eventBus.post(new RecordStateEvent(2));
    }

    /**
     * Foreground notification (id 6) with a stop action; with the status preference on, a
     * ProgressTimerTask counts the time limit down in it every second.
     */
    private void showRecordingNotification() {
        PendingIntent stopIntent = PendingIntent.getService(this, 0,
                new Intent(this, RecService.class).setAction(ACTION_STOP), PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_stat_rec)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .addAction(R.drawable.ic_stop_white_24dp, getString(R.string.stop), stopIntent);
        startForeground(6, notificationBuilder.build());
        if (notifStatusPref.get()) {
            progressTimer = new Timer();
            progressTimer.scheduleAtFixedRate(new ProgressTimerTask(this), 0, 1000);
        }
    }

    @Subscribe
    public void onStopRecording(StopRecordingEvent event) {
        // Only asks the controller to stop; the service keeps running until onRecordingStopped or
        // onStartFailed calls stopSelf.
        controller.stop();
    }

    /**
     * A successful recording is handed to the media scanner, which leads on to the finished
     * notification; the service then ends.
     */
    @Subscribe
    public void onRecordingStopped(StopEvent event) {
        if (event.isSuccess()) {
            // The scan path is this recording's config output path; the listener is given the
            // service and the whole StopEvent.
            MediaScannerConnection.scanFile(this, new String[]{config.getOutputPath()},
                    new String[]{"video/mp4"}, new MediaScanListener(this, event));
        }
        if (!RecApp.from(this).isPro()) {
            adManager.showAd();
        }
        stopSelf();
    }

    @Subscribe
    public void onStartFailed(StartFailedEvent event) {
        // Nothing was recorded, so the service just ends; onDestroy still undoes whatever
        // startRecording had set up.
        stopSelf();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each axis in units of g: for example, a phone lying still reads about (0, 0, 9.81),
        // which gives a magnitude near 1.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // A shake: more than 2.5 g of acceleration.
        if (Math.sqrt(x * x + y * y + z * z) > 2.5) {
            // Every reading above the threshold posts again, so one shake can post several stop
            // events.
            eventBus.post(new StopRecordingEvent());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        // Timer.cancel has no effect on a timer that is already cancelled, so it is harmless when
        // CountdownTick has stopped the countdown first.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (screenOffRegistered) {
            unregisterReceiver(screenOffReceiver);
        }
        // Writes 0 whenever the preference is on, even when the service ends before recording
        // started.
        if (touchesPref.get()) {
            Settings.System.putInt(contentResolver, "show_touches", 0);
        }
        stopForeground(true);
        // Unregistered before posting, so no event reaches this destroyed service, while other
        // subscribers still receive state 0.
        eventBus.unregister(this);
        eventBus.post(new RecordStateEvent(0));
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
