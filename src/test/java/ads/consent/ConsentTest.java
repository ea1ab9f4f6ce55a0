/*
 * Drives the consent flow through the real main menu under Robolectric. The first start must show
 * the form and store the chosen ad mode, later starts must skip it, and form or update errors must
 * not close the menu. The tests rely on the app preferences and the static ConsentManager state
 * that the activity start leaves behind.
 */
package ads.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.ixvato.spinwincash.Spinwin_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private static Spinwin_MainActivity startMenu() {
        Spinwin_MainActivity main = Robolectric.buildActivity(Spinwin_MainActivity.class).setup().get();
        // Idling the main looper runs the posted callbacks before the test looks at dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartAsksAndNonPersonalizedChoiceIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any choice, requests carry no AdMob extras.
        assertNull(ConsentManager.buildAdRequest(context).getNetworkExtrasBundle(AdMobAdapter.class));
        Spinwin_MainActivity main = startMenu();
        // The consent form appears as the latest alert dialog.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The wait dialog must be hidden while the form is open.
        assertFalse(ConsentManager.consentFormHolder.form.isShowing());

        // The negative button is the non-personalized choice, as the npa check below confirms.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ConsentManager.buildAdRequest(context).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertTrue(prefs().getBoolean("consent_done", false));
        assertFalse(ConsentManager.consentFormHolder.form.isShowing());
        // The menu stays open after the choice.
        assertFalse(main.isFinishing());

        // Resetting the shadow means a null result shows that the second start opened no form at
        // all.
        ShadowAlertDialog.reset();
        startMenu();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void personalizedChoiceAddsNoExtras() {
        startMenu();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ConsentManager.buildAdRequest(RuntimeEnvironment.getApplication()).getNetworkExtrasBundle(AdMobAdapter.class));
        assertTrue(prefs().getBoolean("consent_done", false));
    }

    @Test
    public void formErrorReportsMinusOne() {
        Spinwin_MainActivity main = startMenu();
        int[] code = {0};
        // ConsentExecutor.manager is the manager created by the menu start, so the callback runs
        // against the live activity.
        new ConsentFormCallbacks(ConsentManager.ConsentExecutor.manager, new ConsentManager.ConsentFormResultListener() {
            @Override
            void onResult(boolean consent, int c) {
                code[0] = c;
            }
        }).onConsentFormError("no form");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, code[0]);
        assertFalse(main.isFinishing());

        // There is no assertion, so the test fails only if a failed update with a null callback
        // and null information throws.
        new ConsentInfoCallback(ConsentManager.ConsentExecutor.manager, null, null).onFailedToUpdateConsentInfo("offline");
    }
}
