/*
 * Back button on the help screen; a click runs the activity's own onBackPressed, so any override
 * there applies.
 */
package com.ixvato.spinwincash;

import android.view.View;

class HelpBackListener implements View.OnClickListener {
    final Spinwin_HelpActivity activity;

    HelpBackListener(Spinwin_HelpActivity spinwin_helpactivity) {
        this.activity = spinwin_helpactivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
