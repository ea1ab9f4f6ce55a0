// Stand-in for the StartApp StartAppAd: nothing is fetched or shown. A loaded ad is ready at
// once; showing a loaded video ad "completes" the video at once (the listener is posted).
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppAd {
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

    public void loadAd(AdMode mode) {
        this.mode = mode;
        ready = true;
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
