/*
 * Shows an interstitial the moment its load finishes. Attach it before the load starts; a failed
 * load shows nothing, since only onAdLoaded is overridden.
 */
package com.ixvato.spinwincash;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/** Shows the full-screen ad as soon as it has loaded. */
class FullScreenAdLoadedListener extends AdListener {
    final InterstitialAd ad;

    FullScreenAdLoadedListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdLoaded() {
        ad.show();
    }
}
