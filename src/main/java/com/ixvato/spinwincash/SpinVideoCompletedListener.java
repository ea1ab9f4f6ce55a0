/*
 * Rewarded-video listener for the spin screen. When a video completes, it loads the next rewarded
 * video into the same ad object so that one is ready to show.
 */
package com.ixvato.spinwincash;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;

class SpinVideoCompletedListener implements VideoListener {

	final Spinwin_SpinActivity activity;

	SpinVideoCompletedListener(final Spinwin_SpinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVideoCompleted() {
		activity.videoAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
	}
}
