/*
 * Reduces a consent info update to a single boolean for a ConsentStatusListener: whether the
 * request location is in the EEA or unknown.
 */
package ads.consent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentInfoCallbackAdapter extends ConsentManager.ConsentInfoListenerBase
{
    final ConsentManager manager;
    final ConsentManager.ConsentStatusListener listener;

    ConsentInfoCallbackAdapter(ConsentManager manager, ConsentManager.ConsentStatusListener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final ConsentInformation consentInformation, final ConsentStatus consentStatus)
    {
        // The status argument is ignored; the result is the location check.
        listener.onResult(consentInformation.isRequestLocationInEeaOrUnknown());
    }

    @Override
    public void onFailure(final ConsentInformation consentInformation, final String reason)
    {
        // A failed update reports false, the same as a location known to be outside the EEA.
        listener.onResult(false);
    }
}
