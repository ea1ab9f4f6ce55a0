// Stand-in for the Google consent SDK ConsentForm: a small local dialog asking for
// personalised or non-personalised ads; the choice is stored through ConsentInformation.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    private final Context context;
    private final String privacyPolicyUrl;
    private final ConsentFormListener listener;
    private AlertDialog dialog;

    private ConsentForm(Builder builder) {
        context = builder.context;
        privacyPolicyUrl = builder.privacyPolicyUrl;
        listener = builder.listener;
    }

    /** Posts onConsentFormLoaded, or onConsentFormError when there is no privacy policy URL. */
    public void load() {
        if (listener == null) {
            return;
        }
        if (privacyPolicyUrl == null || privacyPolicyUrl.isEmpty()) {
            post(() -> listener.onConsentFormError("No privacy policy URL"));
        } else {
            post(listener::onConsentFormLoaded);
        }
    }

    public void show() {
        // This stub opens a local AlertDialog even if load() was never called, unlike the Google
        // SDK, whose web form must be loaded first.
        dialog = new AlertDialog.Builder(context)
                .setTitle("Can we use your data to tailor ads for you?")
                .setMessage("Privacy policy: " + privacyPolicyUrl)
                .setPositiveButton("Personalised ads", (d, which) -> choose(ConsentStatus.PERSONALIZED))
                .setNegativeButton("Non-personalised ads", (d, which) -> choose(ConsentStatus.NON_PERSONALIZED))
                .setCancelable(false)
                .create();
        dialog.show();
        if (listener != null) {
            post(listener::onConsentFormOpened);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void choose(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        if (listener != null) {
            // userPrefersAdFree is always FALSE here, since this stub offers no ad-free choice.
            listener.onConsentFormClosed(status, Boolean.FALSE);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Builder {
        private final Context context;
        private final String privacyPolicyUrl;
        private ConsentFormListener listener;

        public Builder(Context context, String privacyPolicyUrl) {
            this.context = context;
            this.privacyPolicyUrl = privacyPolicyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Both options are always offered by this stand-in. */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
