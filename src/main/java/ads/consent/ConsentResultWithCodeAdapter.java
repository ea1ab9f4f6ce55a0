/*
 * Forwards a consent result to the form callbacks' listener with the code fixed at construction, 0
 * for non-personalized ads or 1 for personalized ads.
 */
package ads.consent;

class ConsentResultWithCodeAdapter extends ConsentManager.ConsentStatusListener
{
    final ConsentFormCallbacks owner;
    final int result;

    ConsentResultWithCodeAdapter(ConsentFormCallbacks owner, int result)
    {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onResult(final boolean consent)
    {
        owner.listener.onResult(consent, result);
    }
}
