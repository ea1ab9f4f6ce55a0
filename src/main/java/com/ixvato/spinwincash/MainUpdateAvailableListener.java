package com.ixvato.spinwincash;

import android.content.IntentSender;
import android.util.Log;

class MainUpdateAvailableListener implements b.b.b.c.a.e.a_2<b.b.b.c.a.a.a_2> {
    final Spinwin_MainActivity activity;

    MainUpdateAvailableListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onSuccess(b.b.b.c.a.a.a_2 appUpdateInfo) {
        if (appUpdateInfo.a() == 2 && appUpdateInfo.b(1)) {
            Log.e("MainActivity", "Update Awailable ");
            try {
                this.activity.dynamicLinks.a(appUpdateInfo, 1, this.activity, 1001);
                Log.e("MainActivity", "Update Started");
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
