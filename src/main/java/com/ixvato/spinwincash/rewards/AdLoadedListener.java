/*
 * Shows a StartApp ad as soon as it is received. Failures are ignored, so nothing is shown and
 * nothing retries.
 */
package com.ixvato.spinwincash.rewards;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/** Shows the StartApp ad as soon as it has loaded. */
class AdLoadedListener implements AdEventListener {
    final StartAppAd ad;

    AdLoadedListener(StartAppAd ad) {
        this.ad = ad;
    }

    @Override
    public void onReceiveAd(Ad received) {
        ad.showAd();
    }

    @Override
    public void onFailedToReceiveAd(Ad received) {
    }
}
