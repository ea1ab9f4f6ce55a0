/*
 * Logs a failed dynamic-link task at error level with only the exception message, so no stack
 * trace is kept; nothing else changes.
 */
package com.ixvato.spinwincash;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MainDynamicLinkFailureListener implements OnFailureListener {
    final Spinwin_MainActivity activity;

    MainDynamicLinkFailureListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("MainActivity", "Exception: " + e.getMessage());
    }
}
