/*
 * Uri.fromParts("package", name, null) gives "package:<name>", the form the app details screen is
 * opened with. The dialog must still be attached when clicked, because getActivity() supplies both
 * the package name and the starter.
 */
package com.dalvivex.rec.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Handles the enoent dialog's settings button by opening this app's details in the system settings.
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
    final EnoentDialog dialog;

    SettingsClickListener(EnoentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", dialog.getActivity().getPackageName(), null)));
    }
}
