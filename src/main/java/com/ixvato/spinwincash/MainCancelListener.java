/*
 * Logs when a Play services task registered by the main activity is cancelled; it takes no other
 * action on cancellation.
 */
package com.ixvato.spinwincash;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

class MainCancelListener implements OnCanceledListener {
    final Spinwin_MainActivity activity;

    MainCancelListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onCanceled() {
        Log.e("MainActivity", "Cancelled");
    }
}
