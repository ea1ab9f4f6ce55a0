/*
 * Checks the redeem screen against the local coin count. 5000 coins turns the first tier green and
 * opens registration; anything less shows a popup instead. The history button either toasts or
 * opens help, depending on stored payments, and an offline start must toast and close the screen.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    /**
     * Sets the local score before the activity is built, so the screen shows that count when
     * created.
     */
    private static Spinwin_RedeemActivity open(int coins) throws Exception {
        TestSupport.setLocalScore("" + coins);
        return Robolectric.buildActivity(Spinwin_RedeemActivity.class).setup().get();
    }

    private static boolean green(Spinwin_RedeemActivity a, int id) {
        // Compares the resource the background came from, so the check is about which drawable was
        // chosen, not its colour.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.redeem_green;
    }

    private static String text(Spinwin_RedeemActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fiveThousandCoinsUnlocksPaytmRegistration() throws Exception {
        // 5000 is exactly the threshold; the next test shows that 4999 stays locked.
        Spinwin_RedeemActivity a = open(5000);
        assertEquals("Coins :5000", text(a, R.id.score));
        assertTrue(green(a, R.id.txt1));
        // txt6 stays grey at 5000, so that tier needs more coins.
        assertFalse(green(a, R.id.txt6));
        // code_text is formatted with the coin count and 50.
        assertEquals(a.getString(R.string.code_text, 5000, 50), text(a, R.id.code_text));
        a.findViewById(R.id.paytm).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Spinwin_RegisterActivity.class.getName(), next.getComponent().getClassName());
        // Moving on to registration also finishes this screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void belowFiveThousandShowsPopupInstead() throws Exception {
        Spinwin_RedeemActivity a = open(4999);
        assertFalse(green(a, R.id.txt1));
        assertEquals("Earn 5000 coins to get 50 Rs. Paytm Cash", text(a, R.id.code_text));
        a.findViewById(R.id.paytm).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Below the threshold, no screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
        popup.findViewById(R.id.ok).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void historyWithoutPaymentsToasts() throws Exception {
        // Zero coins and no stored payments.
        Spinwin_RedeemActivity a = open(0);
        a.findViewById(R.id.help).performClick();
        assertEquals("You dont have any withdrawal request yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void historyWithPaymentsListsThemAndOpensHelp() throws Exception {
        // Payments are stored as a JSON object mapping a date to an amount; the history shows each
        // one as date : Rs. amount.
        TestSupport.prefs().edit().putString("pymnts", "{\"01-02-2020\":\"65\"}").commit();
        Spinwin_RedeemActivity a = open(0);
        assertTrue(text(a, R.id.txt_history).contains("01-02-2020 : Rs. 65"));
        a.findViewById(R.id.help).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Spinwin_HelpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineToastsAndFinishes() throws Exception {
        TestSupport.offline();
        Spinwin_RedeemActivity a = open(0);
        // An offline start toasts and finishes at once.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
