/*
 * Recorder for API 19 backed by a bundled screenrecord binary. Construction copies the binary from
 * assets when it is absent or the stored version code is older than the app's. requestPermission
 * starts an SuCheck, and the SuAvailabilityEvent it produces comes back through onSuResult as a
 * PermissionEvent. Injection must come before bus.register and installBinary, since both use
 * injected fields.
 */
package com.dalvivex.rec.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dalvivex.rec.RecApp;
import com.dalvivex.rec.data.events.PermissionEvent;
import com.dalvivex.rec.data.events.SuAvailabilityEvent;
import com.dalvivex.rec.util.FileUtils;
import com.dalvivex.rec.util.root.SuCheck;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import info.metadude.android.typedpreferences.IntPreference;
import info.metadude.android.typedpreferences.StringPreference;

import java.io.File;

import timber.log.Timber;

/**
 * Native implementation of the recorder object.
 */
public class NativeRecorder extends Recorder {

    /**
     * Set by injection in the constructor before register uses it.
     */
    Bus bus;

    /**
     * Holds the app version code stored at the last binary copy; installBinary compares against
     * it.
     */
    IntPreference versionPreference;

    /**
     * The check from the latest request, or null; at most one is kept and registered on the bus.
     */
    private SuCheck suCheck;

    /**
     * Standard constructor.
     *
     * @param context    application context
     * @param capture    the media capture object
     * @param prefOutput the output directory preference
     */
    public NativeRecorder(Context context, Capture capture,
                          StringPreference prefOutput) {
        super(context, capture, prefOutput);
        RecApp.get(context).inject(this);
        bus.register(this);

        installBinary();
    }

    /**
     * Copy the screenrecord binary if missing or installed by an older app version.
     */
    private void installBinary() {
        File binaryFile = new File(FileUtils.getScreenrecordPath(context));

        // Stays -1 if the package lookup fails, and a copy then stores -1.
        int version = -1;
        try {
            version = context.getPackageManager().getPackageInfo(context
                    .getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            Timber.e(ex, "" + ex.getMessage());
        }

        // Example: stored 5 and installed versionCode 6 trigger a copy; stored 6 with version 6 do
        // not, unless the file is gone.
        if (!binaryFile.exists() || versionPreference.get() < version) {
            FileUtils.copyAsset(context, "screenrecord", "bin");

            File proc = new File(context.getApplicationInfo().dataDir +
                    File.separator + "app_bin" + File.separator + "screenrecord");

            // A permission failure is only logged and the version is still stored, so no new copy
            // happens until the next version bump or until the file is missing.
            if (!FileUtils.makeAccessible(proc)) {
                Timber.w("Failed to set permissions on screenrecord binary");
            }

            versionPreference.set(version);
        }
    }

    private void runSuCheck() {
        // Any earlier check is cancelled and unregistered first, so repeated requests leave one
        // live check.
        cancelSuCheck();

        suCheck = new SuCheck(context);
        bus.register(suCheck);
        suCheck.execute();
    }

    private void cancelSuCheck() {
        if (suCheck != null) {
            suCheck.cancel(true);

            bus.unregister(suCheck);
            suCheck = null;
        }
    }

    @Subscribe
    public void onSuResult(SuAvailabilityEvent event) {
        // A null availability is ignored; true or false becomes the PermissionEvent's value.
        if (event.getAvailable() != null) {
            bus.post(new PermissionEvent(event.getAvailable()));
        }
    }

    /**
     * Request permission to record the screen.
     */
    @Override
    public void requestPermission(Activity activity) {
        // The activity is not needed; permission here means the su check, whose answer arrives
        // later through onSuResult.
        runSuCheck();
    }
}
