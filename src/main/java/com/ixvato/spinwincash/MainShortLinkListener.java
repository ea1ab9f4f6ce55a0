/*
 * Receives the result of building a short dynamic link. On success it keeps the link in the main
 * activity's inviteUri and saves it as slink through prefsEditor. On failure it only logs the
 * exception.
 */
package com.ixvato.spinwincash;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

class MainShortLinkListener implements OnCompleteListener<ShortDynamicLink> {
    final Spinwin_MainActivity activity;

    MainShortLinkListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onComplete(Task<ShortDynamicLink> task) {
        if (task.isSuccessful()) {
            // getShortLink gives the shortened Uri; its string form is what is stored under slink
            // below.
            Uri uri = task.getResult().getShortLink();
            this.activity.inviteUri = uri;
            Log.e("MainActivity", uri.toString());
            this.activity.prefsEditor.putString("slink", uri.toString());
            this.activity.prefsEditor.commit();
            return;
        }
        Log.e("MainActivity", "Short Link Error " + task.getException());
    }
}
