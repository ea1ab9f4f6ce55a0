/*
 * Click handler that dismisses the dialog given at construction and leaves the redeem activity
 * itself open and unchanged.
 */
package com.ixvato.spinwincash;

import android.app.Dialog;
import android.view.View;

class RedeemDialogDismissListener implements View.OnClickListener {

	final Spinwin_RedeemActivity activity;

	final Dialog dialog;

	RedeemDialogDismissListener(final Spinwin_RedeemActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.dismiss();
	}
}
