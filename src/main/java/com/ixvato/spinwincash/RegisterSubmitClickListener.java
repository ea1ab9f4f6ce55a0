/*
 * Handles the registration submit button for the amount fixed at construction. It saves the coin
 * count, days since start, amount, mobile number and payment history to preferences, writes a
 * record and each dated payment entry to Firebase, then shows the congratulations dialog and calls
 * submitRegistration.
 */
package com.ixvato.spinwincash;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

class RegisterSubmitClickListener implements View.OnClickListener {

	final Spinwin_RegisterActivity activity;
	final int amount;

	RegisterSubmitClickListener(final Spinwin_RegisterActivity activity, final int amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onClick(final View view) {
		final Map<String, String> m = new HashMap<String, String>();
		m.put("score", activity.coins + "");
		m.put("rs", amount + "");
		final long days = activity.getDaysSinceStart();
		m.put("days", days + "");
		activity.prefsEditor.putInt("days", (int) days);
		activity.prefsEditor.putInt("redeem", amount);
		m.put("days", (int) days + "");
		activity.prefsEditor.putString("mobile", activity.payNumberInput.getText().toString());

		try {
			// Payments are keyed by today's date as dd-MM-yyyy, so two requests on one day, for
			// example 50 then 100, leave only 100 under that date.
			activity.payments.put(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()), amount + "");
			activity.prefsEditor.putString("pymnts", activity.payments.toString());
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		// All the preference edits above are written in this single commit, which runs even when
		// adding the payment entry failed.
		activity.prefsEditor.commit();
		m.put("mobile", activity.payNumberInput.getText().toString());
		m.put("my_invite_id", activity.prefs.getString("my_invite_id", "") + "");
		m.put("pKey", activity.prefs.getString("pKey", "x"));
		final Map<String, Object> m1 = new HashMap<>();
		m1.put(activity.prefs.getString("user", "me") + "", m);
		activity.firebase.setValue(m);
		// Each dated history entry is written as its own string child under pymnts; an entry whose
		// value cannot be read is skipped silently.
		final Iterator<String> it = activity.payments.keys();
		while (it.hasNext()) {
			String dt = null;
			try {
				dt = it.next();
				final String dig = activity.payments.get(dt).toString();
				activity.firebase.child("pymnts").child(dt).setValue(dig);
			} catch (final JSONException ignored) {
			}

		}
		activity.showCongratsDialog();

		activity.submitRegistration();
	}
}
