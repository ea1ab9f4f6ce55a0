/*
 * Click handler that dismisses the dialog given at construction and leaves the spin activity
 * itself open.
 */
package com.ixvato.spinwincash;

import android.app.Dialog;
import android.view.View;

class SpinDialogDismissListener implements View.OnClickListener {

	final Spinwin_SpinActivity activity;

	final Dialog dialog;

	SpinDialogDismissListener(final Spinwin_SpinActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.dismiss();
	}
}
