/*
 * Shares the stored invite link when the invite button is pressed. It reads the link from the app
 * preferences and sends it as plain text through the system share chooser.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class InviteClickListener implements View.OnClickListener {
    final Spinwin_InviteFriends activity;

    InviteClickListener(Spinwin_InviteFriends activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the link the main menu stored under slink. Before one is stored an empty string is
        // shared, so the message ends with the colon and a space.
        share(this.activity, this.activity.getSharedPreferences("my_sp", Activity.MODE_PRIVATE).getString("slink", ""));
    }

    // Shares the invite link through the apps that send text
    static void share(Activity activity, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Spin Win Cash");
        intent.putExtra(Intent.EXTRA_TEXT, "Spin the wheel, win coins and redeem them for Paytm cash: " + link);
        // The chooser makes the user pick an app every time instead of using a remembered default.
        activity.startActivity(Intent.createChooser(intent, "Invite via"));
    }
}
