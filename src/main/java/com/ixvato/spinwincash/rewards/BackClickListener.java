/*
 * Routes a click to the rewards activity's onBackPressed, so the same ad hook runs as for the Back
 * key.
 */
package com.ixvato.spinwincash.rewards;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Rewards_MainActivity activity;

    BackClickListener(Rewards_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
