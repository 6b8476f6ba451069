/*
 * Root-based controller, chosen for KitKat. Its constructor registers it on the bus and installs
 * the bundled screenrecord binary. requestPermission replaces any running RootCheckTask with a new
 * one from the component, registers it on the bus and executes it. A SuEvent with a non-null
 * result is posted on as a PermissionEvent.
 */
package com.dalvivex.rec.di;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvivex.rec.data.store.PermissionEvent;
import com.dalvivex.rec.data.store.SuEvent;
import com.dalvivex.rec.helper.StorageUtils;
import com.dalvivex.rec.helper.di.ComponentInjector;
import com.dalvivex.rec.root.RootCheckTask;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import info.metadude.android.typedpreferences.IntPreference;
import timber.log.Timber;

import java.io.File;

public class RootController extends RecordController {

    private final IntPreference versionStore;
    private final Bus bus;

    private RootCheckTask rootCheckTask;

    public RootController(Context context, Recorder recorder, String outputName,
                          IntPreference versionStore, Bus bus) {
        super(context, recorder, outputName);
        this.versionStore = versionStore;
        this.bus = bus;
        bus.register(this);
        installBinary();
    }

    private void installBinary() {

        final File screenrecord = new File(StorageUtils.getScreenrecordPath(context));

        // -1 stays when the package lookup fails. Because versionStore.get() < -1 is then false
        // for a stored 0, only a missing binary triggers a reinstall.
        int versionCode = -1;
        PackageManager packageManager = this.context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(this.context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException nnfEx) {
            Timber.e(nnfEx, "" + nnfEx.getMessage());
        }
        // Reinstall the bundled binary when it is missing or was installed by an older version
        if (!screenrecord.exists() || this.versionStore.get() < versionCode) {
            StorageUtils.copyAssetToDir(context, "screenrecord", "bin");
            boolean success = StorageUtils.setFullPermissions(new File(this.context.getApplicationInfo().dataDir
                    + File.separator + "app_bin" + File.separator + "screenrecord"));
            if (!success) {
                Timber.w("Failed to set permissions on screenrecord binary");
            }
            // The version is stored even when setting the permissions failed. The copy is then not
            // redone until the file goes missing or versionCode rises.
            this.versionStore.set(versionCode);
        }
    }

    private void startRootCheck() {

        // Cancelling first keeps at most one task running and registered on the bus.
        cancelRootCheck();
        rootCheckTask = ComponentInjector.from(this.context).rootCheckTask();
        // The task is registered before execute so that its subscriptions are in place while it
        // runs.
        bus.register(rootCheckTask);
        rootCheckTask.execute();
    }

    private void cancelRootCheck() {
        if (rootCheckTask != null) {
            // cancel(true) is followed by unregister, so a cancelled task's posts no longer reach
            // it through the bus.
            rootCheckTask.cancel(true);
            bus.unregister(rootCheckTask);
            rootCheckTask = null;
        }
    }

    @Override
    public void requestPermission(Activity activity) {
        startRootCheck();
    }

    @Subscribe
    public void onSuResult(SuEvent event) {
        // A null isRoot is skipped. Otherwise the Boolean is passed through, so a failed root
        // check posts PermissionEvent(false).
        if (event.isRoot() != null) {
            bus.post(new PermissionEvent(event.isRoot()));
        }
    }
}
