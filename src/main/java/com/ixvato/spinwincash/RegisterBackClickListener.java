/*
 * Forwards a click to the registration activity's onBackPressed, so the button behaves exactly
 * like the back key.
 */
package com.ixvato.spinwincash;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {

	final Spinwin_RegisterActivity activity;

	RegisterBackClickListener(final Spinwin_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.onBackPressed();
	}
}
