/*
 * Forwards a click to the redeem activity's onBackPressed, so the button behaves exactly like the
 * back key.
 */
package com.ixvato.spinwincash;

import android.view.View;

class RedeemBackClickListener implements View.OnClickListener {

	final Spinwin_RedeemActivity activity;

	RedeemBackClickListener(final Spinwin_RedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.onBackPressed();
	}
}
