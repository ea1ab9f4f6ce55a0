/*
 * Click handler that dismisses its dialog and then finishes the registration activity, so closing
 * the dialog also leaves the screen.
 */
package com.ixvato.spinwincash;

import android.app.Dialog;
import android.view.View;

class RegisterDialogDismissListener implements View.OnClickListener {

	final Spinwin_RegisterActivity activity;

	final Dialog dialog;

	RegisterDialogDismissListener(final Spinwin_RegisterActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialog.dismiss();
		activity.finish();
	}
}
