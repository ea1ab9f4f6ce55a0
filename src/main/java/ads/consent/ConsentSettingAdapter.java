/*
 * Sends a form result to the delegate's ConsentManager by calling setConsent with the consent
 * flag; the integer code is not passed on.
 */
package ads.consent;

class ConsentSettingAdapter extends ConsentManager.ConsentFormResultListener
{
    final ConsentSettingDelegate delegate;

    ConsentSettingAdapter(ConsentSettingDelegate delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onResult(final boolean consent, final int flag)
    {
        delegate.manager.setConsent(consent);
    }
}
