/*
 * Connects consent form events from the Google consent SDK to a ConsentManager. Each event is
 * logged when the manager's debug flag is set, and loading the form refreshes the manager's status
 * holder. Closing the form picks personalized or non-personalized ads and reports a code to the
 * result listener through ConsentManager.ConsentExecutor. An error goes through the same executor
 * with code -1, via ConsentResultAdapter.
 */
package ads.consent;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallbacks extends ConsentFormListener
{
    final ConsentManager manager;
    /**
     * Optional; when null, error and close events are not passed on.
     */
    final ConsentManager.ConsentFormResultListener listener;

    ConsentFormCallbacks(final ConsentManager manager, final ConsentManager.ConsentFormResultListener consentFormResultListener)
    {
        this.manager = manager;
        listener = consentFormResultListener;
    }

    @Override
    public void onConsentFormLoaded()
    {
        if (manager.debug) Log.d(manager.tag, "Consent Form is loaded!");
        manager.statusHolder.refresh();
    }

    @Override
    public void onConsentFormOpened()
    {
        ConsentManager.consentFormHolder.form.dismiss();
        if (manager.debug) Log.d(manager.tag, "Consent Form is opened!");
    }

    @Override
    public void onConsentFormError(final String reason)
    {
        if (manager.debug) Log.d(manager.tag, "Consent Form ERROR: " + reason);
        if (listener != null) ConsentManager.ConsentExecutor.execute(new ConsentResultAdapter(this));
    }

    @Override
    public void onConsentFormClosed(final ConsentStatus consentStatus, final Boolean userPrefersAdFree)
    {
        ConsentManager.consentFormHolder.form.show();
        if (manager.debug) Log.d(manager.tag, "Consent Form Closed!");

        // 0 = non-personalized ads, 1 = personalized ads
        int code;
        // Only NON_PERSONALIZED selects non-personalized ads with code 0; any other status falls
        // to personalized ads with code 1.
        switch (consentStatus)
        {
            case NON_PERSONALIZED:
                manager.useNonPersonalizedAds();
                code = 0;
                break;

            default:
                manager.usePersonalizedAds();
                code = 1;
                break;
        }

        if (listener != null) ConsentManager.ConsentExecutor.execute(new ConsentResultWithCodeAdapter(this, code));
    }
}
