/*
 * Lays out the invite-friends screen: fonts for the title and message texts, a header with a back
 * button, a large centred logo and an invite button. Every size is a fraction of the screen
 * measured against a 1080x1920 reference. Clicks go to InviteBackListener and InviteClickListener,
 * and no data is loaded here.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Spinwin_InviteFriends extends Activity {

    ImageView inviteButton;
    RelativeLayout headerLayout;
    TextView titleView, messageView, codeView;
    ImageView logoView, backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinwin_invite_friends);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        titleView = findViewById(R.id.title);
        Typeface typeface2 = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        titleView.setTypeface(typeface2);

        messageView = findViewById(R.id.tex_msg);
        codeView = findViewById(R.id.tex_code);

        // The message and code texts use the second font file, while the title uses the first.
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        messageView.setTypeface(typeface1);
        codeView.setTypeface(typeface1);

        headerLayout = findViewById(R.id.header);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080/1080,getResources().getDisplayMetrics().heightPixels * 160/1920);
        headerLayout.setLayoutParams(params1);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new InviteBackListener(this));
        // The back button is square, with both sides taken from the width, and sits 30/1080 of the
        // width from the left edge.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90/1080,getResources().getDisplayMetrics().widthPixels * 90/1080);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.setMargins(getResources().getDisplayMetrics().widthPixels * 30/1080,  0, 0, 0);
        backButton.setLayoutParams(params2);

        logoView = findViewById(R.id.logo);
        // The logo is square, with both sides taken from the width: 850/1080 of it, so 566 px on a
        // 720-wide screen. It sits 80/1920 of the height below the header.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 850/1080,getResources().getDisplayMetrics().widthPixels * 850/1080);
        params3.addRule(RelativeLayout.BELOW, R.id.header);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params3.setMargins(0,  getResources().getDisplayMetrics().heightPixels * 80/1920, 0, 0);
        logoView.setLayoutParams(params3);

        inviteButton = findViewById(R.id.invite);
        inviteButton.setOnClickListener(new InviteClickListener(this));
        // The invite button is 480/1080 of the width by 298/1920 of the height, pinned to the
        // bottom with a margin of 30/1920 of the height.
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 480/1080,getResources().getDisplayMetrics().heightPixels * 298/1920);
        params6.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 30/1920);
        params6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inviteButton.setLayoutParams(params6);
    }

}
