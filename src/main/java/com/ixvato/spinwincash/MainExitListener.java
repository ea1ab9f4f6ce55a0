/*
 * AlertDialog button that closes the main activity. It dismisses the AlertDialog handed in at
 * construction, not the interface passed to onClick, and then finishes the activity.
 */
package com.ixvato.spinwincash;

import android.app.AlertDialog;
import android.content.DialogInterface;

class MainExitListener implements DialogInterface.OnClickListener {
    final Spinwin_MainActivity activity;
    final AlertDialog dialog;

    MainExitListener(Spinwin_MainActivity spinwin_mainactivity, AlertDialog alertDialog) {
        this.activity = spinwin_mainactivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
