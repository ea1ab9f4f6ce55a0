package com.ixvato.spinwincash;

import android.util.Log;

class MainDynamicLinkErrorListener implements b.b.b.b.f.d {
    final Spinwin_MainActivity activity;

    MainDynamicLinkErrorListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void a(Exception e) {
        Log.w("MainActivity", "getDynamicLink:onFailure", e);
    }
}
