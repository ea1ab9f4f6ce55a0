/*
 * Handles the spin button. While the "done" preference is set and the network is up, reaching 30,
 * 25, 20, 15, 10 or 5 spins left shows a video ad, clears btn_visible and done, and schedules the
 * daily alarm. If btn_visible is still set afterwards, it sets done and spins the wheel to a
 * random index, or, at zero spins, shows a video ad and an end-of-day message.
 */
package com.ixvato.spinwincash;

import android.view.View;
import android.widget.Toast;

class SpinButtonClickListener implements View.OnClickListener {

	final Spinwin_SpinActivity activity;

	SpinButtonClickListener(final Spinwin_SpinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		if (activity.prefs.getBoolean("done", true)) {
			// Going offline returns from the whole method, so no spin happens at all while done is
			// set.
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				Toast.makeText(activity, "No internet Connection", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only multiples of five from 5 to 30 match a case, and any other count, such as 27,
			// goes straight to the spin step. After a case commits btn_visible as false, the check
			// below reads false and shows the wait message instead of spinning.
			switch (activity.spinsLeft){
				case 30:
					activity.videoAd.showAd();
					// hide Spin button
					activity.prefsEditor.putBoolean("btn_visible", false);
					activity.prefsEditor.putBoolean("done", false);
					activity.prefsEditor.commit();
					// and start alaram
					activity.scheduleDailyAlarm();
					break;
				case 25:
					activity.videoAd.showAd();
					// hide Spin button
					activity.prefsEditor.putBoolean("btn_visible", false);
					activity.prefsEditor.putBoolean("done", false);
					activity.prefsEditor.commit();
					// and start alaram
					activity.scheduleDailyAlarm();
					break;
				case 20:
					activity.videoAd.showAd();
					// hide Spin button
					activity.prefsEditor.putBoolean("btn_visible", false);
					activity.prefsEditor.putBoolean("done", false);
					activity.prefsEditor.commit();
					// and start alaram
					activity.scheduleDailyAlarm();
					break;
				case 15:
					activity.videoAd.showAd();
					// hide Spin button
					activity.prefsEditor.putBoolean("btn_visible", false);
					activity.prefsEditor.putBoolean("done", false);
					activity.prefsEditor.commit();
					// and start alaram
					activity.scheduleDailyAlarm();
					break;
				case 10:
					activity.videoAd.showAd();
					// hide Spin button
					activity.prefsEditor.putBoolean("btn_visible", false);
					activity.prefsEditor.putBoolean("done", false);
					activity.prefsEditor.commit();
					// and start alaram
					activity.scheduleDailyAlarm();
					break;
				case 5:
					activity.videoAd.showAd();
					// hide Spin button
					activity.prefsEditor.putBoolean("btn_visible", false);
					activity.prefsEditor.putBoolean("done", false);
					activity.prefsEditor.commit();
					// and start alaram
					activity.scheduleDailyAlarm();
					break;
			}

		}

		// Setting done back to true lets the next tap reach the milestone checks again.
		if (activity.prefs.getBoolean("btn_visible", true)) {
			activity.prefsEditor.putBoolean("done", true);
			activity.prefsEditor.commit();
			// show spin
			if (activity.spinsLeft > 0) {
				// get random index
				final int randomIndex = activity.randomIndex();

				// spin wheel to random index
				activity.wheel.startLuckyWheelWithTargetIndex(randomIndex);
			} else {
				activity.videoAd.showAd();
				Toast.makeText(activity, "You complete task for today!", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "Please wait 10 Seconds!!!", Toast.LENGTH_SHORT).show();// show cool down
		}
	}
}
