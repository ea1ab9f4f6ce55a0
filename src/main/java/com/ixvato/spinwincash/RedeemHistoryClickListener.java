/*
 * Handles the withdrawal history button by reading the saved withdrawal requests from the "pymnts"
 * preference as a JSON object. It then either says there are none or shows their count and opens
 * the help screen, and it shows the full-screen ad either way.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class RedeemHistoryClickListener implements View.OnClickListener {

	final Spinwin_RedeemActivity activity;

	RedeemHistoryClickListener(final Spinwin_RedeemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		// Check history
		JSONObject json = null;
		try {
			// When the preference is missing, the default "{}" parses to an empty object, which
			// takes the "no withdrawal request" branch.
			json = new JSONObject(activity.prefs.getString("pymnts", "{}"));
		} catch (final JSONException e) {
			e.printStackTrace();
			Log.e("RedeemActivity", e.getMessage());
		}
		if (json.length() < 1 || json == null) {
			Toast.makeText(activity, "You dont have any withdrawal request yet", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "" + json.length(), Toast.LENGTH_SHORT).show();
			activity.startActivity(new Intent(activity, Spinwin_HelpActivity.class));
		}
		activity.fullScreenAd.show();
	}
}
