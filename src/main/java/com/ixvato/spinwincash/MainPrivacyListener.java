/*
 * Opens the in-app privacy policy screen with an explicit intent, keeping the main activity on the
 * back stack beneath it.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.view.View;

class MainPrivacyListener implements View.OnClickListener {
    final Spinwin_MainActivity activity;

    MainPrivacyListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, Spinwin_Privacy_policy.class));
    }
}
