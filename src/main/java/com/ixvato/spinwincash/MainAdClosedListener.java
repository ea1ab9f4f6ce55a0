/*
 * On any consent form result, given or refused, it records completion through saveConsentDone and
 * then dismisses the shared form held by ConsentManager.
 */
package com.ixvato.spinwincash;

import ads.consent.ConsentManager;

class MainAdClosedListener extends ConsentManager.ConsentStatusListener {
    final Spinwin_MainActivity activity;

    MainAdClosedListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onResult(boolean consentGiven) {
        this.activity.saveConsentDone();
        ConsentManager.consentFormHolder.form.dismiss();
    }
}
