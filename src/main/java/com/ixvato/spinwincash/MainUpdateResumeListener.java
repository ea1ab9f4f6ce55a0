package com.ixvato.spinwincash;

import android.content.IntentSender;
import android.util.Log;

class MainUpdateResumeListener implements b.b.b.c.a.e.a_2<b.b.b.c.a.a.a_2> {
    final Spinwin_MainActivity activity;

    MainUpdateResumeListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onSuccess(b.b.b.c.a.a.a_2 appUpdateInfo) {
        if (appUpdateInfo.a() == 3) {
            try {
                this.activity.dynamicLinks.a(appUpdateInfo, 1, this.activity, 1001);
                Log.e("MainActivity", "Update Resumed");
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
