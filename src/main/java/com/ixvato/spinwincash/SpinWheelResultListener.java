/*
 * Receives the wheel's landing index. While btn_visible is set and spins remain, it shows the win
 * dialog, adds the prize's topText to the coin total, and saves both the score and the decremented
 * spin count. It then rewrites the user's record and each saved payment entry in Firebase. After
 * every second spin, an interstitial ad is shown and reloaded.
 */
package com.ixvato.spinwincash;

import android.util.Log;
import android.widget.Toast;

import com.firebase.client.FirebaseException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;

class SpinWheelResultListener implements LuckyWheelView.LuckyRoundItemSelectedListener {

	final Spinwin_SpinActivity activity;

	SpinWheelResultListener(final Spinwin_SpinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void LuckyRoundItemSelected(final int index) {
		if (activity.prefs.getBoolean("btn_visible", true)) {
			if (activity.spinsLeft > 0 ) {
				activity.winAmount = activity.prizes.get(index).topText;
				activity.showWinDialog();
				// topText must hold an integer, so a prize of "10" with 40 coins gives 50.
				// Non-numeric text throws only after the win dialog is already shown.
				final int i = Integer.parseInt(activity.prizes.get(index).topText);
				activity.coins = activity.coins + i;
				// show score
				activity.score.setText("" + activity.coins);
				// update Score in database
				activity.dbHelper.updateScore("" + activity.coins, "1");
				// store spins left
				activity.spinsLeft--;
				// The new count is displayed and queued under "spins", and the commit further down
				// writes it to preferences.
				activity.spins.setText("" + activity.spinsLeft);
				activity.prefsEditor.putInt("spins", activity.spinsLeft);
				final Map<String, String> m = new HashMap<String, String>();
				final Map<String, Object> m1 = new HashMap<String, Object>();
				// store to my payment details in Firebase
				try {
					activity.json = new JSONObject(activity.prefs.getString("pymnts", "{}"));
				} catch (final JSONException e) {
					e.printStackTrace();
				}

				activity.prefsEditor.commit();
				m.put("score", activity.coins + "");
				final int redeem = activity.prefs.getInt("redeem", 0);
				if (redeem == 0) {
					m.put("rs", redeem + "");// no redeem
				} else {
					m.put("rs", redeem + "");
				}
				m.put("days", activity.prefs.getInt("days", 0) + "");
				m.put("mobile", activity.prefs.getString("mobile", "0") + "");
				m.put("my_invite_id", activity.prefs.getString("my_invite_id", "") + "");
				m.put("pKey", activity.prefs.getString("pKey", "x"));
				m1.put(activity.prefs.getString("user", "me") + "", m);
				// replace in firebase
				try {
					// A FirebaseException from this write is logged and shown as a toast, and the
					// method still goes on to write the payment entries.
					activity.firebase.setValue(m);
				} catch (final FirebaseException e) {
					Log.e("SpinActivity", e.getMessage());
					Toast.makeText(activity, "Server Error please restart app", Toast.LENGTH_SHORT).show();
				}
				if (activity.json.length() > 0) {// if withdraw summary seating in the Fire-base
					final Iterator<String> it = activity.json.keys();
					while (it.hasNext()) {
						String dt = null;
						try {
							dt = it.next();
							final String dig = activity.json.get(dt).toString();
							activity.firebase.child("pymnts").child(dt).setValue(dig);
						} catch (final JSONException ignored) {
						}

					}
				}
				// The check uses the count after decrementing, so starting from 30 the ad shows
				// after the second spin (28 left), then the fourth, and so on.
				if (activity.spinsLeft % 2 == 0) {
					activity.interstitialAd.showAd();
					activity.interstitialAd.loadAd();
				}
			} else {
				Toast.makeText(activity, "You complete task for today!", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "Please wait for 10 Seconds!!!", Toast.LENGTH_SHORT).show();// show cool down
		}
	}
}
