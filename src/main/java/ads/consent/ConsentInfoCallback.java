/*
 * Adapts the SDK's consent info update callbacks to a ConsentManager.ConsentInfoListenerBase. It
 * passes along the ConsentInformation given at construction, so the receiver can query it together
 * with the status or the failure reason.
 */
package ads.consent;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentInfoCallback implements ConsentInfoUpdateListener
{
    final ConsentManager manager;
    /**
     * May be null, in which case both update outcomes are dropped.
     */
    final ConsentManager.ConsentInfoListenerBase callback;
    final ConsentInformation information;

    ConsentInfoCallback(ConsentManager manager, ConsentManager.ConsentInfoListenerBase consentInfoListenerBase, ConsentInformation consentInformation)
    {
        this.manager = manager;
        callback = consentInfoListenerBase;
        information = consentInformation;
    }

    @Override
    public void onConsentInfoUpdated(final ConsentStatus consentStatus)
    {
        if (callback != null)
        {
            callback.onSuccess(information, consentStatus);
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(final String reason)
    {
        if (callback != null)
        {
            callback.onFailure(information, reason);
        }
    }
}
