/*
 * Reacts to two kinds of broadcast. After a device boot it re-arms the daily reminder alarm from
 * the stored hour and minute and stops there. Any other broadcast, such as the alarm itself, posts
 * a notification that opens the main activity. A toast appears in both cases.
 */
package com.ixvato.spinwincash.noti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.ixvato.spinwincash.Spinwin_MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    String TAG = "NotificationScheduler";


    private NotificationHelper notificationHelper;

    @Override
    public void onReceive(
            final Context context, Intent intent) {
        Toast.makeText(context,"Spin Win Coins Received",Toast.LENGTH_SHORT).show();
        if (intent.getAction() != null && context != null) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                Log.d(TAG, "onReceive: BOOT_COMPLETED");
                // Set the alarm here.
                Class notification=AlarmReceiver.class;
                ReminderPreferences preferences = new ReminderPreferences(context);
                NotificationHelper.scheduleReminder(context, notification, preferences.getHour(), preferences.getMinute());
                return;
            }
        }
        Log.d(TAG, "onReceive: Alarmed");
        // On API 26 and later the context constructor registers notification channel "1001" before
        // posting; older releases use the constructor that creates no channel.
        if (Build.VERSION.SDK_INT >= 26){
            notificationHelper = new NotificationHelper(context);
        }else{
            notificationHelper = new NotificationHelper();
        }

        notificationHelper.showNotification(context, Spinwin_MainActivity.class,"You received Free Spins", "Spin and earn coins now !!!");
    }
}
