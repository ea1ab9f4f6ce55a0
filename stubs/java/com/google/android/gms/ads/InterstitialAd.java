// Stand-in for the Google Mobile Ads InterstitialAd: fetches nothing, so it is never loaded
// and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad server to ask.
    }

    public void setAdListener(AdListener listener) {
        // Never loaded, so the listener is never told.
    }

    public void loadAd(AdRequest request) {
        // Nothing is fetched.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing to show.
    }
}
