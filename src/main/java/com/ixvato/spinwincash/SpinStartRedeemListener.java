/*
 * Opens the redeem screen from the spin activity, then shows the interstitial if it is loaded, or
 * a StartApp ad otherwise.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.view.View;

import com.startapp.android.publish.adsCommon.StartAppAd;

class SpinStartRedeemListener implements View.OnClickListener {
    final Spinwin_SpinStart activity;

    SpinStartRedeemListener(Spinwin_SpinStart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, Spinwin_RedeemActivity.class);
        this.activity.startActivity(intent);
        // isLoaded only checks readiness; with no loaded interstitial the StartApp call fills in,
        // so every click tries one ad.
        if(activity.interstitialAd.isLoaded()){
            activity.interstitialAd.show();
        }else {
            StartAppAd.showAd(this.activity);
        }}
}
