/*
 * Handles the Yes button of the daily bonus dialog. It opens the daily reward screen from the spin
 * activity, then shows that activity's interstitial if it is loaded.
 */
package com.ixvato.spinwincash;

import android.content.DialogInterface;
import android.content.Intent;

import com.startapp.android.publish.adsCommon.StartAppAd;

class DailyBonusAdListener implements DialogInterface.OnClickListener {
    final DailyBonusClickListener parent;

    DailyBonusAdListener(DailyBonusClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {  Intent intent=new Intent(parent.activity,Spinwin_DailyReward.class);
        parent.activity.startActivity(intent);
        // When the interstitial is not loaded, a StartApp ad is shown instead, so every Yes click
        // tries one ad.
        if(parent.activity.interstitialAd.isLoaded()){
            parent.activity.interstitialAd.show();
        }else{
            StartAppAd.showAd(parent.activity);
        }
    }
}
