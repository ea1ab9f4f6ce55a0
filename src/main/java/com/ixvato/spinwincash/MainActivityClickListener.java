/*
 * Click handler that passes the activity's invite URI, converted to a string, to the activity's
 * inviteThroughIntent method on each tap.
 */
package com.ixvato.spinwincash;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {

	// Reference to Activity
	final Spinwin_MainActivity activity;

	MainActivityClickListener(final Spinwin_MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.inviteThroughIntent(activity.inviteUri.toString());
	}
}
