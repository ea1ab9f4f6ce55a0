/*
 * Checks the reminder AlarmReceiver in its two roles. On boot it reads hour and min from
 * RemindMePref and schedules a daily repeating alarm that targets itself. On its own alarm intent
 * it posts notification 100 with the free-spins title and text.
 */
package com.ixvato.spinwincash.noti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void bootSchedulesTheReminderAtTheStoredHour() {
        Context context = RuntimeEnvironment.getApplication();
        // 9:30 is stored so that the scheduled trigger time can be checked in local time.
        context.getSharedPreferences("RemindMePref", 0).edit().putInt("hour", 9).putInt("min", 30).commit();
        new AlarmReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        // The day is not compared, so the test passes whether 09:30 falls today or tomorrow.
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmPostsTheNotification() {
        Context context = RuntimeEnvironment.getApplication();
        new AlarmReceiver().onReceive(context, new Intent(context, AlarmReceiver.class));
        // 100 is the id the receiver must post under; for any other id the lookup finds no
        // notification and the extras check fails.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        assertEquals("You received Free Spins", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Spin and earn coins now !!!", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
