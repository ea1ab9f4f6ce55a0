/*
 * Drives the spin wheel screen against three things: the prefs, the local score database and the
 * user's Firebase node. open() either marks today as already set up and seeds a chosen spin count,
 * or, given a negative count, leaves prefs untouched so the activity does its own first-of-day
 * setup. wheelStops() moves the looper clock on by five seconds, long enough for the tests to see
 * a spin's result. The tests cover a paying spin, the video spin with its cool-down alarm, no
 * spins left, no network, and the alarm receiver enabling the button again.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {
    /**
     * Each test instance gets a fresh user id, stored in prefs before the activity is built, so
     * server paths never collide between tests.
     */
    private final String user = TestSupport.newUser();
    private final SharedPreferences prefs = TestSupport.prefs();

    /** Opens the spin screen; spins < 0 leaves today's first open to the app. */
    private Spinwin_SpinActivity open(int spins) {
        if (spins >= 0) {
            // The first test shows the activity itself storing false under this key on the day's
            // first open. Writing it here skips that setup, so the chosen spin count is kept.
            prefs.edit().putBoolean(todayKey(), false).putInt("spins", spins).commit();
        }
        return Robolectric.buildActivity(Spinwin_SpinActivity.class).setup().get();
    }

    private static String todayKey() {
        // Builds a key such as spin05-Mar-2020; MMM gives the month name in the default locale.
        return "spin" + new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
    }

    private static void wheelStops() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void firstOpenOfDayThenSpinPaysPrizeAtStopIndex() throws Exception {
        TestSupport.setLocalScore("100");
        // A payment already stored locally. The test later expects it on the server too, so the
        // spin's upload must carry pymnts along with the score.
        prefs.edit().putString("pymnts", "{\"d1\":\"500\"}").commit();
        Spinwin_SpinActivity a = open(-1);
        assertFalse(prefs.getBoolean(todayKey(), true));
        // The first open of the day grants 36 spins.
        assertEquals("36", a.spins.getText().toString());

        // Forcing the stop index makes the prize known: index 24 must pay 25 coins, turning the
        // score 100 into 125 and the spins 36 into 35.
        a.wheel.startLuckyWheelWithTargetIndex(24);
        wheelStops();
        assertEquals("You win 25 Coins", TestSupport.dialogMsg());
        assertEquals("125", a.score.getText().toString());
        assertEquals("125", TestSupport.localScore());
        assertEquals("35", a.spins.getText().toString());
        assertEquals(35, prefs.getInt("spins", -1));
        TestSupport.awaitValue("users/" + user + "/score", "125");
        TestSupport.awaitValue("users/" + user + "/pymnts/d1", "500");
    }

    @Test
    public void everyFifthSpinShowsVideoAndStartsCoolDown() {
        // With 30 spins left, the click takes the video path. There is no prize dialog and the
        // count stays at 30. Meanwhile btn_visible goes false and a daily repeating alarm for
        // Spinwin_AlarmReceiver is set.
        Spinwin_SpinActivity a = open(30);
        a.play.performClick();
        assertFalse(a.videoAd.isReady());
        assertFalse(prefs.getBoolean("btn_visible", true));
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(Spinwin_AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals("Please wait 10 Seconds!!!", ShadowToast.getTextOfLatestToast());
        wheelStops();
        assertTrue(a.videoAd.isReady());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(30, prefs.getInt("spins", -1));

        // A second click during the cool-down must add exactly one toast and leave the video
        // ready, which shows the button no longer spins.
        int toasts = ShadowToast.shownToastCount();
        a.play.performClick();
        assertTrue(a.videoAd.isReady());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please wait 10 Seconds!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noSpinsLeftEndsTheDay() {
        Spinwin_SpinActivity a = open(0);
        a.play.performClick();
        wheelStops();
        // With 0 spins the toast replaces the prize dialog.
        assertEquals("You complete task for today!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineClickDoesNotSpin() {
        Spinwin_SpinActivity a = open(12);
        // Clearing the network info after the activity was built online means only the click sees
        // no connection.
        TestSupport.offline();
        a.play.performClick();
        wheelStops();
        assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void coolDownEndLetsTheButtonSpinAgain() {
        // Seeds the state the video path leaves behind, btn_visible false, together with done
        // false, before the screen opens.
        prefs.edit().putBoolean("btn_visible", false).putBoolean("done", false).commit();
        Spinwin_SpinActivity a = open(30);
        // The receiver is called directly rather than fired by an alarm. It must start
        // Spinwin_Main, which finishes at once, and set btn_visible back to true.
        new Spinwin_AlarmReceiver().onReceive(TestSupport.context(), new Intent());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Spinwin_Main.class.getName(), main.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(Spinwin_Main.class, main).setup().get().isFinishing());
        assertTrue(prefs.getBoolean("btn_visible", false));

        a.play.performClick();
        wheelStops();
        assertTrue(TestSupport.dialogMsg().startsWith("You win "));
        // The count going from 30 to 29 shows the spin counted as a normal one after the
        // cool-down.
        assertEquals(29, prefs.getInt("spins", -1));
    }
}
