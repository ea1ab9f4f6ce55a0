/*
 * Touch listener that always returns false, so it never consumes an event and the view's normal
 * touch handling still runs.
 */
package com.ixvato.spinwincash;

import android.view.MotionEvent;
import android.view.View;

class SpinSecondTouchListener implements View.OnTouchListener {

	final Spinwin_SpinActivity activity;

	SpinSecondTouchListener(final Spinwin_SpinActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		return false;
	}
}
