/*
 * Click handler for the start screen's play button that opens the spin screen, then asks
 * StartAppAd to show an ad using the start activity.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppAd;

class StartPlayClickListener implements View.OnClickListener {
    final Spinwin_SpinStart activity;

    StartPlayClickListener(Spinwin_SpinStart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i=new Intent(activity,Spinwin_SpinActivity.class);
        activity.startActivity(i);
        StartAppAd.showAd(activity);
    }
}
