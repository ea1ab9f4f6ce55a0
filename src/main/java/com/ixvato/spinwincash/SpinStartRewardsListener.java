/*
 * Opens Rewards_MainActivity from the spin activity with an explicit intent. No ad is shown on
 * this path, unlike the redeem and daily bonus buttons.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.view.View;

import com.ixvato.spinwincash.rewards.Rewards_MainActivity;

class SpinStartRewardsListener implements View.OnClickListener {
    final Spinwin_SpinStart activity;

    SpinStartRewardsListener(Spinwin_SpinStart activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, Rewards_MainActivity.class);
        this.activity.startActivity(intent);
    }
}
