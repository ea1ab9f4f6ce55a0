/*
 * Exercises the main menu end to end under Robolectric, with a fresh user per test and consent
 * already marked done so the form never appears. The tests cover the buttons, the exit and offline
 * dialogs, score loading, the reminder alarm, the update flow and the invite reward. After each
 * test, update availability is reset so an available update can't leak into the next start.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ixvato.spinwincash.noti.AlarmReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    String user;

    @Before
    public void setUp() {
        user = TestSupport.newUser();
        // Makes onCreate skip the consent check.
        TestSupport.prefs().edit().putBoolean("consent_done", true).commit();
    }

    @After
    public void noUpdate() {
        AppUpdateManager.setAvailability(UpdateAvailability.UPDATE_NOT_AVAILABLE);
    }

    static Spinwin_MainActivity start(Intent intent) {
        Spinwin_MainActivity main = Robolectric.buildActivity(Spinwin_MainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> true);
        return main;
    }

    static Spinwin_MainActivity start() {
        return start(new Intent(TestSupport.context(), Spinwin_MainActivity.class));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        Spinwin_MainActivity main = start();
        ShadowActivity shadow = shadowOf(main);
        // f_date must be written on the first start.
        assertNotNull(TestSupport.prefs().getString("f_date", null));

        main.findViewById(R.id.start).performClick();
        assertEquals(Spinwin_SpinStart.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.invite).performClick();
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String link = TestSupport.prefs().getString("slink", null);
        // The shared text must end with the short link that the start stored.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        main.findViewById(R.id.more_apps).performClick();
        assertEquals(Uri.parse(main.getString(R.string.more_app)), shadow.getNextStartedActivity().getData());

        main.findViewById(R.id.rate).performClick();
        ShadowActivity.IntentForResult rate = shadow.getNextStartedActivityForResult();
        // 111 is the request code the rate button uses.
        assertEquals(111, rate.requestCode);
        assertEquals("market://details?id=com.ixvato.spinwincash", rate.intent.getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        Spinwin_MainActivity main = start();
        // Called directly to bring up the exit dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        // No keeps the menu open; yes, below, finishes it.
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void noNetworkOffersSettingsOrExit() {
        TestSupport.offline();
        Spinwin_MainActivity main = start();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        // Settings opens the wireless settings screen and also finishes the menu.
        assertTrue(main.isFinishing());

        // A second start, still offline, tests the Exit button.
        main = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> true);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loadsTheScoreFromTheDatabaseAndSchedulesTheReminder() {
        TestSupport.write("users/" + user + "/score", 120);
        Spinwin_MainActivity main = start();
        // The score arrives asynchronously, so the test waits on count before checking the copy
        // saved locally.
        TestSupport.waitFor(() -> main.count == 120);
        assertEquals("120", TestSupport.localScore());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The reminder alarm's pending intent must target AlarmReceiver.
        Intent reminder = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), reminder.getComponent().getClassName());
    }

    @Test
    public void updateCheckStartsTheUpdateFlowOnlyWhenAnUpdateIsSet() {
        Spinwin_MainActivity main = start();
        // With no update available, nothing is started for a result.
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        AppUpdateManager.setAvailability(UpdateAvailability.UPDATE_AVAILABLE);
        main = start();
        // 1001 is the request code of the update flow.
        assertEquals(1001, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void inviteLinkRewardsOnceAndCreditsTheReferrer() throws Exception {
        // Two users start with the same score, so only the one whose id is in the link may be
        // credited.
        String referrer = "r" + user, other = "o" + user;
        TestSupport.write("users/" + referrer, Map.of("score", "50", "my_invite_id", referrer));
        TestSupport.write("users/" + other, Map.of("score", "50", "my_invite_id", other));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ixvato.page.link/?invitedby=" + referrer));
        // Clears the markers that record a past invite reward, so this start counts as the first.
        TestSupport.prefs().edit().remove("invitedby").remove("rewarded").commit();
        TestSupport.setLocalScore("10");
        int before = 10;

        start(link);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("You Received : "));
        int reward = Integer.parseInt(toast.substring("You Received : ".length()));
        // The reward must be between 100 and 349. For example, a toast saying 200 must leave a
        // local score of 210.
        assertTrue(reward >= 100 && reward < 350);
        assertEquals(before + reward, Integer.parseInt(TestSupport.localScore()));
        TestSupport.awaitValue("users/" + user + "/score", (long) (before + reward));
        // The referrer goes from 50 to 150.
        TestSupport.awaitValue("users/" + referrer + "/score", 150L);
        // The other user is untouched and still holds the string 50.
        assertEquals("50", TestSupport.read("users/" + other + "/score"));

        // The same link a second time must not pay again.
        start(link);
        assertEquals("You Have Already Redeemed", ShadowToast.getTextOfLatestToast());
        assertEquals(before + reward, Integer.parseInt(TestSupport.localScore()));
    }

    @Test
    public void ownInviteLinkIsNotRewarded() throws Exception {
        TestSupport.prefs().edit().remove("invitedby").remove("rewarded").commit();
        TestSupport.setLocalScore("10");
        int before = 10;
        // A link carrying the user's own invite id must give no reward, so the score stays at 10.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ixvato.page.link/?invitedby=" + user)));
        assertEquals("You Have Already Redeemed", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Integer.parseInt(TestSupport.localScore()));
    }

    @Test
    public void inviteFriendsSharesTheShortLink() {
        start();
        String link = TestSupport.prefs().getString("slink", null);
        assertTrue(link.startsWith("https://ixvato.page.link/"));
        // Opens the invite screen after the menu has stored slink.
        Spinwin_InviteFriends invite = Robolectric.buildActivity(Spinwin_InviteFriends.class).setup().get();
        invite.findViewById(R.id.invite).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }
}
