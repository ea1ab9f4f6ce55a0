/*
 * Exit button of a custom dialog. It dismisses the dialog, sends the whole task to the background,
 * then finishes the main activity so the app leaves the screen.
 */
package com.ixvato.spinwincash;

import android.app.Dialog;
import android.view.View;

class MainExitDialogListener implements View.OnClickListener {
    final Spinwin_MainActivity activity;
    final Dialog dialog;

    MainExitDialogListener(Spinwin_MainActivity spinwin_mainactivity, Dialog dialog) {
        this.activity = spinwin_mainactivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.moveTaskToBack(true);
        this.activity.finish();
    }
}
