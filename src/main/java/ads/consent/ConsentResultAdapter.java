/*
 * Forwards a consent result to the form callbacks' listener with code -1, apart from the close
 * codes 0 and 1.
 */
package ads.consent;

class ConsentResultAdapter extends ConsentManager.ConsentStatusListener
{
    final ConsentFormCallbacks owner;

    ConsentResultAdapter(ConsentFormCallbacks owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(final boolean consent)
    {
        owner.listener.onResult(consent, -1);
    }
}
