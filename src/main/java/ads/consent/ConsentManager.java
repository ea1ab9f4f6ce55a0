/*
 * Runs one ad-consent check for an activity and turns its outcome into a stored flag that every ad
 * request reads. checkConsent records the listener and makes this manager the one ConsentExecutor
 * uses. It then shows a wait dialog and asks the consent SDK for the user's status.
 * ConsentSettingDelegate either stores a known choice or loads the form through requestConsent,
 * and setConsent finally calls the listener. The executor's manager and the wait dialog are
 * static, so a later checkConsent overwrites both; buildAdRequest needs no manager and works with
 * any Context.
 */
package ads.consent;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

/**
 * Asks for the user's ad consent where the law wants it, keeps the choice and builds every ad
 * request from it.
 */
public class ConsentManager
{
    /**
     * A preference file of its own, apart from the app's other settings; here it holds the
     * NON_PERSONALIZED flag.
     */
    private static final String PREFS = "ads_consent";
    private static final String NON_PERSONALIZED = "non_personalized";

    /** Told the result of a check: whether the user is in the EEA or at an unknown place. */
    public abstract static class ConsentStatusListener
    {
        public abstract void onResult(boolean consent);
    }

    /** Told the result of the consent form: code 0 non-personalized, 1 personalized, -1 error. */
    abstract static class ConsentFormResultListener
    {
        abstract void onResult(boolean consent, int code);
    }

    /** Told the outcome of a consent information update. */
    abstract static class ConsentInfoListenerBase
    {
        abstract void onSuccess(ConsentInformation consentInformation, ConsentStatus consentStatus);

        abstract void onFailure(ConsentInformation consentInformation, String reason);
    }

    /** Runs the location check of the manager whose consent check is under way. */
    static final class ConsentExecutor
    {
        /**
         * Static so the executor needs no reference passed in. checkConsent sets it, so it is null
         * before the first check and points at the latest manager afterwards.
         */
        static ConsentManager manager;

        static void execute(final ConsentStatusListener listener)
        {
            // Starts a fresh info update on that manager. ConsentInfoCallbackAdapter gets both the
            // manager and the caller's listener.
            manager.requestConsentInfo(new ConsentInfoCallbackAdapter(manager, listener));
        }
    }

    /** The consent form of the running check; refresh() shows it once it has loaded. */
    static final class StatusHolder
    {
        /**
         * Null until requestConsent builds it, so calling refresh() before then throws
         * NullPointerException.
         */
        ConsentForm form;

        void refresh()
        {
            form.show();
        }
    }

    /** The wait dialog of the running check: hidden while the form is open, dismissed at the end. */
    public static final class FormHolder
    {
        public Dialog form;
    }

    /**
     * Static so code without a manager reference, such as the tests, can reach the current wait
     * dialog. Each checkConsent replaces it with a new one.
     */
    public static final FormHolder consentFormHolder = new FormHolder();

    final boolean debug;
    final String tag = "ConsentManager";
    final StatusHolder statusHolder = new StatusHolder();
    private final Activity activity;
    private final String publisherId;
    private final String privacyUrl;
    /**
     * Set by every checkConsent. setConsent calls it, so setConsent before any check throws
     * NullPointerException.
     */
    private ConsentStatusListener listener;

    public ConsentManager(final Activity activity, final String publisherId, final String privacyUrl, final boolean debug)
    {
        this.activity = activity;
        this.publisherId = publisherId;
        this.privacyUrl = privacyUrl;
        this.debug = debug;
    }

    /** Finds out whether consent is needed, asks for it with the form if so, then tells the listener. */
    public void checkConsent(final ConsentStatusListener listener)
    {
        this.listener = listener;
        ConsentExecutor.manager = this;
        // Shown before the SDK is asked, so the user sees feedback while the network request runs.
        consentFormHolder.form = ProgressDialog.show(activity, null, "Please wait...");
        // The delegate decides from the returned status whether the form is needed at all.
        requestConsentInfo(new ConsentSettingDelegate(this));
    }

    void requestConsentInfo(final ConsentInfoListenerBase callback)
    {
        // The information object is handed on to the callback as well, so the callback can read
        // the location flag from the same instance.
        final ConsentInformation information = ConsentInformation.getInstance(activity);
        // Asks for a single publisher id. ConsentInfoCallback receives this manager, the caller's
        // callback and the information object.
        information.requestConsentInfoUpdate(new String[]{publisherId}, new ConsentInfoCallback(this, callback, information));
    }

    void requestConsent(final ConsentFormResultListener resultListener)
    {
        // Both ad options are offered, so the user can pick either personalized or
        // non-personalized ads. ConsentFormCallbacks gets the result together with resultListener.
        // The form is kept in statusHolder so StatusHolder.refresh can show it later.
        statusHolder.form = new ConsentForm.Builder(activity, privacyUrl)
                .withListener(new ConsentFormCallbacks(this, resultListener))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        // load() only fetches the form; it does not appear until statusHolder.refresh() calls
        // show().
        statusHolder.form.load();
    }

    /** Ends the check, handing its result to the listener. */
    void setConsent(final boolean consent)
    {
        listener.onResult(consent);
    }

    void useNonPersonalizedAds()
    {
        // commit() writes synchronously, so an ad request built right afterwards already sees the
        // new value.
        prefs(activity).edit().putBoolean(NON_PERSONALIZED, true).commit();
    }

    void usePersonalizedAds()
    {
        prefs(activity).edit().putBoolean(NON_PERSONALIZED, false).commit();
    }

    /** An ad request that asks for non-personalized ads when the user chose them. */
    public static AdRequest buildAdRequest(final Context context)
    {
        final AdRequest.Builder builder = new AdRequest.Builder();
        // Defaults to false, so requests stay personalized until a choice is stored.
        if (prefs(context).getBoolean(NON_PERSONALIZED, false))
        {
            final Bundle extras = new Bundle();
            // npa set to 1 asks AdMob for non-personalized ads. When the flag is off, no extras
            // bundle is added at all, which the tests check as a null bundle.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    private static SharedPreferences prefs(final Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
