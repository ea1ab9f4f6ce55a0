/*
 * Opens the daily bonus confirmation dialog over the spin activity. Yes goes to the ad-and-reward
 * listener and No goes to the dismiss listener, and both receive this object to reach the
 * activity.
 */
package com.ixvato.spinwincash;

import android.app.AlertDialog;
import android.view.View;

class DailyBonusClickListener implements View.OnClickListener {
    final Spinwin_SpinStart activity;

    DailyBonusClickListener(Spinwin_SpinStart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setCancelable is called twice and the later true wins, so Back can also close the
        // dialog.
        new AlertDialog.Builder(this.activity).setCancelable(false).setPositiveButton("Yes", new DailyBonusAdListener(this)).setTitle("Daily Bonus").setCancelable(true).setMessage("Do you want to view this ad to receive Bonus Coins ?").setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("No", new DailyBonusCancelListener(this)).create().show();
    }
}
