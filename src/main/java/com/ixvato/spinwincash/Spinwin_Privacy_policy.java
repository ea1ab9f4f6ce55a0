/*
 * Shows the privacy policy screen. It sizes the header and back button as fractions of the screen,
 * using a 1080 by 1920 reference layout, so they scale with the device.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Spinwin_Privacy_policy extends Activity {

    RelativeLayout headerLayout;
    ImageView backButton;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinwin_privacy_policy);

        titleView = findViewById(R.id.title);
        titleView.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.font_file)));

        headerLayout = findViewById(R.id.header);
        // Full width, and 160/1920 of the height: on a 2340 px tall screen, 2340*160/1920 = 195
        // px. The multiplication runs before the division, so the fraction isn't truncated to
        // zero.
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080/1080,getResources().getDisplayMetrics().heightPixels * 160/1920));

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new PrivacyPolicyBackListener(this));
        // Both sides use the width, so the button stays square on any aspect ratio; at 720 px
        // width it is 720*90/1080 = 60 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90/1080,getResources().getDisplayMetrics().widthPixels * 90/1080);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The left margin is 30/1080 of the width, which is 20 px at 720 px width.
        params.setMargins(getResources().getDisplayMetrics().widthPixels * 30/1080,  0, 0, 0);
        backButton.setLayoutParams(params);
    }
}
