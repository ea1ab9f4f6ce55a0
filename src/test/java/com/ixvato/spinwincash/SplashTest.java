/*
 * Checks the app's start-up path. Before each test the Firebase user is signed out, so the splash
 * screen has to sign in anonymously. The first test waits for the splash to finish and checks that
 * it started the main menu exactly once, with the new user's uid as userName. It then waits for an
 * error log under the splash's logTag, builds the main menu from that intent and prints the
 * visible text of its view tree. The second test shows that with no network the splash toasts and
 * finishes already in onCreate.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void signedOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** The start: splash, anonymous sign-in, DB login, then the main menu (opened once), whose screen is printed. */
    @Test
    public void startShowsMainMenu() {
        ActivityController<slpasx> splash = Robolectric.buildActivity(slpasx.class).setup();
        // Polling is needed because sign-in completes on other threads; the looper is drained
        // between checks so the splash's callbacks can run.
        TestSupport.waitFor(() -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Spinwin_MainActivity.class.getName(), next.getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, next.getStringExtra("userName"));
        assertNull("the main menu is opened once", shadowOf(splash.get()).getNextStartedActivity());
        // The stand-in server knows no secret: the DB login is refused, and the app is told so.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag(splash.get().logTag).stream()
                .anyMatch(l -> l.msg.startsWith("Some Error")));

        Spinwin_MainActivity main = Robolectric.buildActivity(Spinwin_MainActivity.class, next).setup().get();
        // The main menu must store the userName extra under user in prefs.
        assertEquals(uid, TestSupport.prefs().getString("user", null));
        StringBuilder screen = new StringBuilder("Main menu shows:");
        print(main.getWindow().getDecorView(), screen);
        // Printed to the test output so the screen can be read, besides the contains check below.
        System.out.println(screen);
        assertTrue(screen.toString().contains("Start"));
    }

    @Test
    public void noNetworkToastsAndFinishes() {
        TestSupport.offline();
        // Only create() runs, so the toast and the finish must already happen in onCreate.
        slpasx splash = Robolectric.buildActivity(slpasx.class).create().get();
        assertEquals("No internet Connected", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    /**
     * Depth-first walk that returns at any view that is not VISIBLE, so whole hidden subtrees are
     * skipped. Each TextView with text adds one bracketed line, and buttons count too because
     * Button extends TextView.
     */
    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
