/*
 * Back button on the invite friends screen; a click runs the activity's own onBackPressed, so
 * overrides there apply.
 */
package com.ixvato.spinwincash;

import android.view.View;

class InviteBackListener implements View.OnClickListener {
    final Spinwin_InviteFriends activity;

    InviteBackListener(Spinwin_InviteFriends spinwin_invitefriends) {
        this.activity = spinwin_invitefriends;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
