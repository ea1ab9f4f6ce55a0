/*
 * Forwards a click to the privacy policy activity's onBackPressed, so the button behaves exactly
 * like the back key.
 */
package com.ixvato.spinwincash;

import android.view.View;

class PrivacyPolicyBackListener implements View.OnClickListener {

	final Spinwin_Privacy_policy activity;

	PrivacyPolicyBackListener(final Spinwin_Privacy_policy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.onBackPressed();
	}
}
