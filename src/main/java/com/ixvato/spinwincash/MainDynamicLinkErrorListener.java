/*
 * Logs a failure of the dynamic link lookup at warning level with the full stack trace. The main
 * activity continues without a link.
 */
package com.ixvato.spinwincash;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MainDynamicLinkErrorListener implements OnFailureListener {
    final Spinwin_MainActivity activity;

    MainDynamicLinkErrorListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("MainActivity", "getDynamicLink:onFailure", e);
    }
}
