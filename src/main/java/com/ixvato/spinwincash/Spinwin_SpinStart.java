/*
 * Shows the start menu. On creation it loads a full-screen ad unit and a banner, asks StartAppAd
 * to show an ad straight away, and sizes the header, back, recent, play, daily-reward and redeem
 * views against a 1080×1920 reference layout. Each button gets a listener object built with this
 * activity. The play listener opens the spin screen, and a toast appears each time the screen is
 * created.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import ads.consent.ConsentManager;

public class Spinwin_SpinStart extends Activity {
    LinearLayout buttonContainer;
    ImageView playButton, redeemButton, dailyRewardButton, recentButton, backButton;
    TextView title;
    RelativeLayout header;
    private AdView bannerAdView;
    /**
     * Built and loaded in onCreate with a consent-aware request from ConsentManager.
     */
    InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // The ad library gets its back-press hook before the default handling finishes the
        // activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinwin_spin_start);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd.loadAd(ConsentManager.buildAdRequest(this));
        // Called right after setContentView, so the ad library may show its ad as this screen
        // first appears.
        StartAppAd.showAd(this);


        bannerAdView = findViewById(R.id.adView_bnr_1);
        bannerAdView.loadAd(ConsentManager.buildAdRequest(this));

        // Read straight after the asynchronous loadAd, so this reflects the layout's visibility,
        // not a loaded ad. When it is VISIBLE, the other library's banner is hidden.
        if(bannerAdView.getVisibility() == View.VISIBLE)
        {
            ((Banner)findViewById(R.id.startAppBanner1)).hideBanner();
        }


        buttonContainer = findViewById(R.id.btn_container);


        title = findViewById(R.id.title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        title.setTypeface(typeface);

        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(new StartPlayClickListener(this));

        dailyRewardButton = findViewById(R.id.daily_reward);
        dailyRewardButton.setOnClickListener(new DailyBonusClickListener(this));



        recentButton = findViewById(R.id.imbtn_recent);
        recentButton.setOnClickListener(new SpinStartRewardsListener(this));
        // The recent button mirrors the back button: a square whose sides come from the width,
        // aligned right with a 30/1080 right margin (60×60 with 20 px at 720 wide).
        RelativeLayout.LayoutParams recentParams = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*90/1080,
                (getResources().getDisplayMetrics().widthPixels)*90/1080
        );
        recentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        recentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        recentParams.setMargins(
                0,
                0,
                (getResources().getDisplayMetrics().widthPixels)*30/1080
                ,
                0
        );
        recentButton.setLayoutParams(recentParams);



        redeemButton = findViewById(R.id.redeem);
        redeemButton.setOnClickListener(new SpinStartRedeemListener(this));


        header = findViewById(R.id.header);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*1080/1080,
                (getResources().getDisplayMetrics().heightPixels)*160/1920
        );

        header.setLayoutParams(headerParams);


        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new SpinStartBackListener(this));
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*90/1080,
                (getResources().getDisplayMetrics().widthPixels)*90/1080
        );
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(
                (getResources().getDisplayMetrics().widthPixels)*30/1080
                ,
                0,
                0,
                0
        );
        backButton.setLayoutParams(backParams);

        // These are LinearLayout params, which must match the type of the button's parent. Width
        // is 724/1080 and height 255/1920, for example 482×170 on a 720×1280 screen.
        LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*724/1080,
                (getResources().getDisplayMetrics().heightPixels)*255/1920
        );
        playParams.setMargins(
                0,
                (getResources().getDisplayMetrics().heightPixels)*5/1920,
                0,
                0
        );
        playButton.setLayoutParams(playParams);

        LinearLayout.LayoutParams dailyParams = new LinearLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*680/1080,
                (getResources().getDisplayMetrics().heightPixels)*197/1920
        );
        // The daily-reward button gets a 40/1920 top gap, against 5/1920 for play and redeem (26
        // px vs 3 px at 1280 tall). This sets it apart from the play button above.
        dailyParams.setMargins(   0,   (getResources().getDisplayMetrics().heightPixels)*40/1920  ,   0,   0   );
        dailyRewardButton.setLayoutParams(dailyParams);
        // Redeem takes the same 680/1080 by 197/1920 size as the daily-reward button, so the two
        // line up.
        LinearLayout.LayoutParams redeemParams = new LinearLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*680/1080,
                (getResources().getDisplayMetrics().heightPixels)*197/1920
        );
        redeemParams.setMargins(   0,   (getResources().getDisplayMetrics().heightPixels)*5/1920  ,   0,   0   );
        redeemButton.setLayoutParams(redeemParams);

        RelativeLayout.LayoutParams buttonContainerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The container starts below the header with a further gap of 300/1920 of the height, 200
        // px at 1280 tall.
        buttonContainerParams.setMargins(0,(getResources().getDisplayMetrics().heightPixels)*300/1920, 0, 0);
        buttonContainerParams.addRule(RelativeLayout.BELOW,R.id.header);
        buttonContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonContainer.setLayoutParams(buttonContainerParams);

        // The toast runs every time onCreate runs, not once per install.
        Toast.makeText(this,"Share this app and earn 50 PayTm cash" , Toast.LENGTH_LONG).show();

    }


}
