/*
 * Opens the link stored in the more_app string resource with a VIEW intent. If no installed app
 * can handle that link, startActivity throws ActivityNotFoundException.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainMoreAppsListener implements View.OnClickListener {
    final Spinwin_MainActivity activity;

    MainMoreAppsListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.getResources().getString(R.string.more_app))));
    }
}
