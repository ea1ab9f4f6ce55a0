/*
 * Click handler for a dialog on the daily reward screen. It dismisses the dialog first, then
 * finishes the activity so the screen below it returns.
 */
package com.ixvato.spinwincash;

import android.app.Dialog;
import android.view.View;

class DailyRewardCloseListener implements View.OnClickListener {
    final Spinwin_DailyReward activity;
    final Dialog dialog;

    DailyRewardCloseListener(Spinwin_DailyReward spinwin_dailyreward, Dialog dialog) {
        this.activity = spinwin_dailyreward;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
