/*
 * On each broadcast, shows a toast and starts Spinwin_Main; FLAG_ACTIVITY_NEW_TASK is added
 * because the receiver's context is not an activity.
 */
package com.ixvato.spinwincash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class Spinwin_AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Toast.makeText(context, "Spin Win App!", Toast.LENGTH_LONG).show();

		final Intent mainIntent = new Intent(context, Spinwin_Main.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(mainIntent);
	}

}
