/*
 * Takes the consent status from an info update and settles it. A known choice is written to the
 * manager's preferences and the check ends at once. Otherwise the EEA-or-unknown flag decides
 * between opening the form and defaulting to personalized ads.
 */
package ads.consent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Applies a stored consent choice, or asks for one with the form when the user is in the EEA or at
 * an unknown place and has not chosen yet.
 */
class ConsentSettingDelegate extends ConsentManager.ConsentInfoListenerBase
{
    final ConsentManager manager;

    ConsentSettingDelegate(ConsentManager manager)
    {
        this.manager = manager;
    }

    @Override
    void onSuccess(final ConsentInformation consentInformation, final ConsentStatus consentStatus)
    {
        switch (consentStatus)
        {
            case NON_PERSONALIZED:
                manager.useNonPersonalizedAds();
                // The listener gets the location flag, not the choice: a user outside the EEA who
                // has a stored choice still reports false.
                manager.setConsent(consentInformation.isRequestLocationInEeaOrUnknown());
                break;
            case PERSONALIZED:
                manager.usePersonalizedAds();
                manager.setConsent(consentInformation.isRequestLocationInEeaOrUnknown());
                break;
            default:
                // Reached for the UNKNOWN status and any other value the SDK returns.
                if (consentInformation.isRequestLocationInEeaOrUnknown())
                {
                    // The check does not end here; ConsentSettingAdapter is handed this delegate
                    // and receives the form's result.
                    manager.requestConsent(new ConsentSettingAdapter(this));
                }
                else
                {
                    manager.usePersonalizedAds();
                    manager.setConsent(false);
                }
                break;
        }
    }

    @Override
    void onFailure(final ConsentInformation consentInformation, final String reason)
    {
        // A failed update leaves the stored ad choice untouched and ends the check with false.
        manager.setConsent(false);
    }
}
