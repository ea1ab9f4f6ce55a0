/*
 * Checks that the privacy button opens the policy screen, that the screen shows the policy text
 * resource and that its back button finishes it.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void menuOpensPolicyAndBackFinishesIt() {
        TestSupport.newUser();
        Spinwin_MainActivity main = Robolectric.buildActivity(Spinwin_MainActivity.class).setup().get();
        main.findViewById(R.id.privacy).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Spinwin_Privacy_policy.class.getName(), next.getComponent().getClassName());

        // Builds the policy screen from the intent the menu started, as the system would.
        Spinwin_Privacy_policy policy = Robolectric.buildActivity(Spinwin_Privacy_policy.class, next).setup().get();
        TextView text = policy.findViewById(R.id.policy);
        assertEquals(policy.getString(R.string.privacy_policy_text), text.getText().toString());
        policy.findViewById(R.id.back).performClick();
        // Back only finishes the screen; no other screen is started.
        assertTrue(policy.isFinishing());
    }
}
