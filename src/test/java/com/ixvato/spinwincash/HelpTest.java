/*
 * Checks that the help button opens a mail chooser whose body holds the app's settings as a Base64
 * block after a fixed label.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void helpMailsSupportWithEncodedSettings() {
        // A known value to look for once the body is decoded.
        TestSupport.prefs().edit().putString("mobile", "5550001").commit();
        Spinwin_HelpActivity a = Robolectric.buildActivity(Spinwin_HelpActivity.class).setup().get();
        a.findViewById(R.id.btn_copy_code).performClick();

        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@mail.example", mail.getData().getSchemeSpecificPart());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("This is My Code:\n"));
        // 17 is the length of the label including its newline, so the rest is the Base64 text.
        String code = new String(Base64.decode(text.substring(17), Base64.DEFAULT));
        assertTrue(code, code.contains("mobile=5550001"));
        // The decoded text must end with the app's version fields.
        assertTrue(code.endsWith("versionCode=8,versionName=2020.01.10"));
    }
}
