/*
 * Opens the spin wheel screen from the main activity with an explicit intent, and no ad is shown
 * on this path.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.view.View;

class MainSpinStartListener implements View.OnClickListener {
    final Spinwin_MainActivity activity;

    MainSpinStartListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, Spinwin_SpinStart.class);
        this.activity.startActivity(intent);
    }
}
