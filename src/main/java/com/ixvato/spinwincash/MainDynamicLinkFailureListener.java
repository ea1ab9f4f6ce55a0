package com.ixvato.spinwincash;

import android.util.Log;

class MainDynamicLinkFailureListener implements b.b.b.b.f.d {
    final Spinwin_MainActivity activity;

    MainDynamicLinkFailureListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void a(Exception e) {
        Log.e("MainActivity", "Exception: " + e.getMessage());
    }
}
