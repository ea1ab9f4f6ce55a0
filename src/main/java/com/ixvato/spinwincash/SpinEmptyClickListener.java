/*
 * Click handler whose onClick does nothing, so a tap on its view has no effect.
 */
package com.ixvato.spinwincash;

import android.view.View;

class SpinEmptyClickListener implements View.OnClickListener {

	final Spinwin_SpinActivity activity;

	SpinEmptyClickListener(final Spinwin_SpinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
	}
}
