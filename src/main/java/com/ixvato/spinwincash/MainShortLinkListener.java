package com.ixvato.spinwincash;

import android.net.Uri;
import android.util.Log;

class MainShortLinkListener implements b.b.b.b.f.c<b.b.c.a.d> {
    final Spinwin_MainActivity activity;

    MainShortLinkListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void a(b.b.b.b.f.h<b.b.c.a.d> task) {
        if (task.e()) {
            Uri uri = task.b().i();
            this.activity.inviteUri = uri;
            Log.e("MainActivity", uri.toString());
            this.activity.prefsEditor.putString("slink", uri.toString());
            this.activity.prefsEditor.commit();
            return;
        }
        Log.e("MainActivity", "Short Link Error " + task.a());
    }
}
