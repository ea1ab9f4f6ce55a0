/*
 * Checks the start menu's navigation. click() presses a view, drains the main looper so posted
 * work runs, and returns the next activity the menu started, or null. Play, redeem and recent each
 * open their own screen, and back finishes the menu. The daily reward button opens no screen but
 * an AlertDialog titled Daily Bonus: its positive button opens the daily reward activity and its
 * negative button only closes it. The field initializer builds a fresh activity for each test.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.ixvato.spinwincash.rewards.Rewards_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SpinStartTest {
    private final Spinwin_SpinStart start = Robolectric.buildActivity(Spinwin_SpinStart.class).setup().get();

    private Intent click(int id) {
        start.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent it returns, so each call sees only what was
        // started since the previous call. That is why one test can click three buttons in turn.
        return shadowOf(start).getNextStartedActivity();
    }

    private AlertDialog dailyBonus() {
        // Null proves this button opened a dialog rather than an activity.
        assertNull(click(R.id.daily_reward));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Daily Bonus", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void buttonsOpenTheirScreens() {
        assertEquals(Spinwin_SpinActivity.class.getName(), click(R.id.play).getComponent().getClassName());
        assertEquals(Spinwin_RedeemActivity.class.getName(), click(R.id.redeem).getComponent().getClassName());
        assertEquals(Rewards_MainActivity.class.getName(), click(R.id.imbtn_recent).getComponent().getClassName());
    }

    @Test
    public void dailyBonusYesOpensDailyReward() {
        AlertDialog dialog = dailyBonus();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Spinwin_DailyReward.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyBonusNoOpensNothing() {
        AlertDialog dialog = dailyBonus();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // dailyBonus already consumed earlier intents through click, so null here means the
        // negative button started nothing.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void backFinishes() {
        assertFalse(start.isFinishing());
        click(R.id.back);
        assertTrue(start.isFinishing());
    }
}
