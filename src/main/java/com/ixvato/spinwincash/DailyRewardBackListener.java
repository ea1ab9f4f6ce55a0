/*
 * Back button on the daily reward screen; a click runs the activity's own onBackPressed, so any
 * override there applies.
 */
package com.ixvato.spinwincash;

import android.view.View;

class DailyRewardBackListener implements View.OnClickListener {
    final Spinwin_DailyReward activity;

    DailyRewardBackListener(Spinwin_DailyReward spinwin_dailyreward) {
        this.activity = spinwin_dailyreward;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
