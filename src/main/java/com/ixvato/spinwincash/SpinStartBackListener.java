/*
 * Back button on the spin screen; a click runs the activity's own onBackPressed, so any override
 * there applies.
 */
package com.ixvato.spinwincash;

import android.view.View;

class SpinStartBackListener implements View.OnClickListener {
    final Spinwin_SpinStart activity;

    SpinStartBackListener(Spinwin_SpinStart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
