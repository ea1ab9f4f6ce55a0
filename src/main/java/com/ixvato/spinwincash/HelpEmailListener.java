/*
 * Builds a support email from the help screen whose body carries the string returned by
 * encodePrefsInfo. A chooser lets the user pick the mail app.
 */
package com.ixvato.spinwincash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HelpEmailListener implements View.OnClickListener {
    final Spinwin_HelpActivity activity;

    HelpEmailListener(Spinwin_HelpActivity spinwin_helpactivity) {
        this.activity = spinwin_helpactivity;
    }

    @Override
    public void onClick(View v) {
        String info = this.activity.encodePrefsInfo();
        // A mailto SENDTO intent limits the chooser to apps that handle email.
        Intent mail = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "support@mail.example", null));
        mail.putExtra("android.intent.extra.SUBJECT", "Withdrawal Grievance:IxvaTo App");
        mail.putExtra("android.intent.extra.TEXT", "This is My Code:\n" + info);
        this.activity.startActivity(Intent.createChooser(mail, "Send email..."));
    }
}
