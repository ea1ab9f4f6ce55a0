// Stand-in for the StartApp StartAppAd: nothing is fetched or shown. A load ends on the main
// looper, after the caller's step: then the ad is ready and the load's listener is told. Showing
// a loaded video ad "completes" the video at once (the listener is posted).
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, FULLPAGE, VIDEO, REWARDED_VIDEO }

    private AdMode mode;
    private boolean ready;
    private VideoListener videoListener;
    private String notDisplayedReason;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        loadAd(AdMode.AUTOMATIC);
    }

    public void loadAd(AdEventListener listener) {
        loadAd(AdMode.AUTOMATIC, listener);
    }

    public void loadAd(AdMode mode) {
        loadAd(mode, null);
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        // Every load succeeds here, so onFailedToReceiveAd is never called, unlike StartApp, whose
        // loads can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /** Returns whether the ad was ready; a shown ad must be loaded again. */
    public boolean showAd() {
        if (!ready) {
            notDisplayedReason = "AD_NOT_READY";
            return false;
        }
        ready = false;
        notDisplayedReason = null;
        final VideoListener listener = videoListener;
        if (listener != null && (mode == AdMode.VIDEO || mode == AdMode.REWARDED_VIDEO)) {
            new Handler(Looper.getMainLooper()).post(listener::onVideoCompleted);
        }
        return true;
    }

    public static boolean showAd(Context context) {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onBackPressed() {
    }

    public static void onBackPressed(Context context) {
    }

    /** Why the last showAd showed nothing, or null. */
    public String getNotDisplayedReason() {
        return notDisplayedReason;
    }

    public String getErrorMessage() {
        return null;
    }
}
