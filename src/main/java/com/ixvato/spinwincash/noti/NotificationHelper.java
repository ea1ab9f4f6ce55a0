/*
 * Schedules, cancels and posts the daily reminder notification. scheduleReminder arms a repeating
 * AlarmManager broadcast to the given receiver class and enables that component so it also
 * receives the boot broadcast; cancelReminder undoes both. Schedule and cancel build the same
 * intent with request code 100, so a cancel matches the alarm set earlier. showNotification posts
 * on channel "1001", which only the context constructor creates.
 */
package com.ixvato.spinwincash.noti;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ixvato.spinwincash.R;

import java.util.Calendar;

public class NotificationHelper {

    /**
     * Filled lazily by getNotificationManager and only through the context constructor;
     * showNotification looks up its own manager instead.
     */
    public NotificationManager notificationManager;
    private Context context;

    public NotificationHelper(Context context) {
        this.context= context;

        // This id must match the channel id given to the builder in showNotification.
        NotificationChannel notificationChannels= new NotificationChannel("1001","Primary Channel",
                NotificationManager.IMPORTANCE_HIGH);

        notificationChannels.setLightColor(Color.GREEN);
        notificationChannels.enableVibration(true);
        notificationChannels.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        getNotificationManager(context).createNotificationChannel(notificationChannels);
    }

    public NotificationHelper() {

    }

    public static void scheduleReminder(Context context,Class<?> cls, int hour, int minute) {
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = Calendar.getInstance();
        calSet.set(Calendar.HOUR_OF_DAY, hour);
        calSet.set(Calendar.MINUTE, minute);
        calSet.set(Calendar.SECOND, 0);

        // Cancelling disables the receiver, so it must run before the enable step below; if the
        // order were reversed, the component would end up disabled.
        cancelReminder(context,cls);

        // Picks the next occurrence: at 21:30 with hour 20 and minute 0, today's 20:00 has passed,
        // so the first alarm fires tomorrow at 20:00.
        if (calSet.before(calNow)) {
            calSet.add(Calendar.DATE, 1);
        }

        //Enable BootCompleted Receivers.
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, cls);
        // FLAG_UPDATE_CURRENT with request code 100 reuses any existing PendingIntent for this
        // intent and replaces its extras.
        PendingIntent pi = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Inexact repeating lets the system shift delivery so it can batch alarms; RTC_WAKEUP
        // wakes the device at the wall-clock time.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calSet.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pi);
        Log.d("NotificationScheduler", "setReminder Called");
    }

    public static void cancelReminder(Context context,Class<?> cls) {

        // Disable the receiver so that it doesn't automatically restart the
        // alarm when the device is rebooted.
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, cls);
        PendingIntent sender = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        // Cancelling the PendingIntent itself stops later getBroadcast calls from returning the
        // old token.
        sender.cancel();
    }
    public void showNotification(Context context,
                                 Class<?> cls,String title,
                                 String content) {
        Log.d("NotificationScheduler", "showNotification called");

        Uri notificationSounds= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent activityIntent = new Intent(context,cls);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder=TaskStackBuilder.create(context);
        // addParentStack adds any parent declared for the activity in the manifest, so Back from
        // the opened activity follows that chain.
        stackBuilder.addParentStack(cls);
        stackBuilder.addNextIntent(activityIntent);
        PendingIntent pendingIntent= stackBuilder.getPendingIntent(100,PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "1001");
        notification.setContentTitle(title);
        notification.setContentText(content);
        // Auto-cancel removes the notification once it is tapped.
        notification.setAutoCancel(true);
        notification.setSound(notificationSounds);
        notification.setSmallIcon(android.R.drawable.ic_popup_reminder);
        notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources()
                ,R.mipmap.ic_launcher_round));
        notification.setContentIntent(pendingIntent);
        Notification myNotification=notification.build();
        NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is fixed at 100, each new reminder replaces the one still showing instead
        // of stacking.
        notificationManager.notify(100,myNotification);
    }

    private NotificationManager getNotificationManager(Context context){
        if(notificationManager==null){
            notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Log.d("NotificationScheduler",notificationManager==null?"Yess Null":"Not Null");
        return notificationManager;
    }


}
