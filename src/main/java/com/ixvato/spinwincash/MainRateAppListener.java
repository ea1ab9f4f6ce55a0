/*
 * Opens this app's own store page through a market URI built from the package name. Request code
 * 111 lets a result come back to the main activity.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainRateAppListener implements View.OnClickListener {
    final Spinwin_MainActivity activity;

    MainRateAppListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName())), 111);
    }
}
