package com.ixvato.spinwincash;

class MainAdClosedListener extends b.a.a.i.b_2 {
    final Spinwin_MainActivity activity;

    MainAdClosedListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void a(boolean consentGiven) {
        this.activity.saveConsentDone();
        b.a.a.i.a_2.a.dismiss();
    }
}
