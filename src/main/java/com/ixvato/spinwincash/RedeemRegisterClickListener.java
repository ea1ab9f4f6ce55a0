/*
 * Gates the register button on the activity's rewardUnlocked flag. When the flag is set, it opens
 * the registration screen, shows an ad and finishes the redeem screen; otherwise it shows the
 * activity's popup.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.view.View;

class RedeemRegisterClickListener implements View.OnClickListener {
	final Spinwin_RedeemActivity activity;

	RedeemRegisterClickListener(final Spinwin_RedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		if (activity.rewardUnlocked) {
			final Intent i = new Intent(activity, Spinwin_RegisterActivity.class);
			activity.startActivity(i);
			activity.startAppAd.showAd();
			activity.finish();
		} else {
			activity.showPopup();
		}
	}
}
