/*
 * Click handler that only dismisses the given dialog and leaves the main activity running, unlike
 * the exit listeners, which also finish it.
 */
package com.ixvato.spinwincash;

import android.app.Dialog;
import android.view.View;

class MainDismissListener implements View.OnClickListener {
    final Spinwin_MainActivity activity;
    final Dialog dialog;

    MainDismissListener(Spinwin_MainActivity spinwin_mainactivity, Dialog dialog) {
        this.activity = spinwin_mainactivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
