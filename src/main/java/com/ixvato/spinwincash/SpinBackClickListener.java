/*
 * Back button on the spin screen: passes the back press to the interstitial ad object, then
 * finishes the spin activity.
 */
package com.ixvato.spinwincash;

import android.view.View;

class SpinBackClickListener implements View.OnClickListener {

	final Spinwin_SpinActivity activity;

	SpinBackClickListener(final Spinwin_SpinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.interstitialAd.onBackPressed();
		activity.finish();
	}
}
