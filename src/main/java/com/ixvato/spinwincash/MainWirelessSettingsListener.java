/*
 * AlertDialog button that opens the system wireless settings, then dismisses the dialog and
 * finishes the main activity, so the main screen is closed rather than kept waiting.
 */
package com.ixvato.spinwincash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

class MainWirelessSettingsListener implements DialogInterface.OnClickListener {
    final Spinwin_MainActivity activity;
    final AlertDialog dialog;

    MainWirelessSettingsListener(Spinwin_MainActivity spinwin_mainactivity, AlertDialog alertDialog) {
        this.activity = spinwin_mainactivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Settings is launched before finish, while the activity is still alive to start it.
        this.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        this.dialog.dismiss();
        this.activity.finish();
    }
}
