/*
 * Exercises the rewards list screen, which fetches withdrawal requests from the database. fetch()
 * builds the activity and runs the looper until an adapter is set or a toast appears, so both a
 * filled and an empty outcome end the wait. One test writes a single user with one request and
 * searches all rows for that user's row. The other test empties users and expects a toast, no
 * adapter and no showing dialog. It then feeds an empty result straight into onFetchResult.
 */
package com.ixvato.spinwincash;

import static org.junit.Assert.*;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvato.spinwincash.rewards.Rewards_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    private static ListView fetch() {
        Rewards_MainActivity a = Robolectric.buildActivity(Rewards_MainActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv);
        TestSupport.waitFor(() -> lv.getAdapter() != null || ShadowToast.getLatestToast() != null);
        return lv;
    }

    private static String row(ListView lv, int i, int id) {
        // Inflates row i fresh through the adapter, so the check does not depend on which rows the
        // ListView has laid out.
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsStoredRequest() {
        String user = TestSupport.newUser();
        // The mobile number is derived from the random user id so that this row can be told apart
        // from others; for example, a hashCode of -123 gives 9123.
        String mobile = "9" + Math.abs(user.hashCode());
        // Clears every user first, so rows left by other tests can neither hide nor duplicate this
        // one.
        TestSupport.write("users", null);
        TestSupport.write("users/" + user, Map.of("mobile", mobile, "pymnts", Map.of("05-03-2020", "55")));
        ListView lv = fetch();
        ListAdapter adapter = lv.getAdapter();
        // The latest toast text serves as the failure message, so a fetch that ended in a toast
        // reports why.
        assertNotNull(ShadowToast.getTextOfLatestToast(), adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            if (row(lv, i, R.id.name).equals("Name/No.: " + mobile)) {
                assertEquals("Request Date: 05-03-2020", row(lv, i, R.id.country));
                assertEquals("Redeem Amount: 55", row(lv, i, R.id.city));
                return;
            }
        }
        fail("no row for " + mobile);
    }

    @Test
    public void noRequestsToastsAndLeavesListEmpty() {
        TestSupport.write("users", null);
        ListView lv = fetch();
        assertEquals("No withdrawal requests yet", ShadowToast.getTextOfLatestToast());
        assertNull(lv.getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((Rewards_MainActivity) lv.getContext()).onFetchResult("{\"status\":\"true\",\"data\":[]}", 1);
        assertEquals(0, lv.getAdapter().getCount());
    }
}
