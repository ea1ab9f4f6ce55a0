/*
 * Checks the redeem registration screen from start to finish. With a local score of 7300 and a
 * mobile number typed in, one click on register must do several things. It must store today's
 * redeem amount 73 and the number in prefs, set the local score to 0 and show the congratulation
 * dialog. It must also write the same values under the user's node in the Firebase database. A
 * listener on the user's days path is live before the click, so every value written there is
 * collected and compared with the activity's days-since-start. Pressing ok in the dialog must
 * finish the activity.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerStoresRequestResetsScoreAndCongratulates() throws Exception {
        String user = TestSupport.newUser();
        TestSupport.prefs().edit().putString("f_date", "01/1/2020 10:00:00").commit();
        TestSupport.setLocalScore("7300");
        Spinwin_RegisterActivity a = Robolectric.buildActivity(Spinwin_RegisterActivity.class).setup().get();
        Set<Object> days = new HashSet<>();
        // An array cell lets the anonymous listener set the flag. The first onDataChange arrives
        // even for a path with no data, so it proves the listener is attached.
        boolean[] listening = {false};
        new Firebase(TestSupport.DB + "users/" + user + "/days").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                listening[0] = true;
                // A path with no data gives a null value on the first callback. Skipping it leaves
                // only the values the register click wrote.
                if (snapshot.getValue() != null) days.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        // Waiting here means writes made by the click are seen by the listener. The set must then
        // hold exactly one distinct value.
        TestSupport.waitFor(() -> listening[0]);
        ((EditText) a.findViewById(R.id.pay_no)).setText("9876543210");
        a.findViewById(R.id.register).performClick();

        // Today's key in the dd-MM-yyyy format, the same one the pymnts JSON is expected to use. A
        // run that crosses midnight between the click and this line would fail.
        String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals("73", new JSONObject(TestSupport.prefs().getString("pymnts", "")).get(date));
        assertEquals("9876543210", TestSupport.prefs().getString("mobile", null));
        Cursor c = new SpinWheelDatabase(a).getScore(1);
        assertEquals("0", c.getString(0));
        c.close();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Congratulation!!!", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        // These server-side checks poll, because the client's writes reach the server after the
        // local asserts have already passed.
        TestSupport.awaitValue("users/" + user + "/pymnts/" + date, "73");
        TestSupport.awaitValue("users/" + user + "/score", "0");
        TestSupport.awaitValue("users/" + user + "/mobile", "9876543210");
        assertEquals(Set.of("" + a.getDaysSinceStart()), days);
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(a.isFinishing());
    }
}
