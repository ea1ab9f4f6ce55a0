package com.ixvato.spinwincash;

import android.util.Log;

class MainCancelListener implements b.b.b.b.f.b_2 {
    final Spinwin_MainActivity activity;

    MainCancelListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void a() {
        Log.e("MainActivity", "Cancelled");
    }
}
