/*
 * Opens the daily reward screen twice for a fresh user. The first visit must add one of the
 * allowed bonuses to both the local and remote score, and the second must only report that the
 * reward was already given.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {

    private static Spinwin_DailyReward open() {
        Spinwin_DailyReward a = Robolectric.buildActivity(Spinwin_DailyReward.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void videoRewardsCoinsOncePerDay() throws Exception {
        String user = TestSupport.newUser();
        TestSupport.setLocalScore("100");
        int coins = Integer.parseInt(open().scoreView.getText().toString().replace("Coins ", ""));
        // For example, a shown total of 125 means a bonus of 25, which is in the allowed list.
        assertTrue(List.of(20, 22, 25, 30, 34, 36, 40).contains(coins - 100));
        assertEquals("You get " + (coins - 100) + " for cheking", TestSupport.dialogMsg());
        assertEquals("" + coins, TestSupport.localScore());
        // Waits for the database write, which lands asynchronously.
        TestSupport.awaitValue("users/" + user + "/score", "" + coins);

        Spinwin_DailyReward again = open();
        assertEquals("You have already been rewarded coins for cheking", TestSupport.dialogMsg());
        // The second visit leaves the score as it was.
        assertEquals("Coins " + coins, again.scoreView.getText().toString());
        assertEquals("" + coins, TestSupport.localScore());
    }
}
