/*
 * Shows a help screen with a header, a back button and a button wired to HelpEmailListener, and
 * loads AdMob and StartApp ads. onCreate reads the stored coin score from the local database,
 * styles the header and finishes the screen when there is no network. encodePrefsInfo turns every
 * stored preference plus fixed build info into one Base64 string. It depends on prefs, which
 * onCreate assigns.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ads.consent.ConsentManager;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;

public class Spinwin_HelpActivity extends Activity {

    Button copyButton;
    TextView titleView;
    ImageView backButton;
    RelativeLayout headerLayout;
    int score = 0;
    Typeface typeface;
    SpinWheelDatabase dbHelper;
    SharedPreferences prefs;
    /**
     * StartApp ad that receives the back, pause and resume events forwarded below.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    private InterstitialAd interstitialAd;
    private AdView adView;
    boolean loaded = false;

    /**
     * Lets the StartApp ad react to the back press before the activity handles it.
     */
    @Override
    public void onBackPressed()
    {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinwin_help);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Firebase.setAndroidContext(this);

        dbHelper = new SpinWheelDatabase(this);
        startAppAd.loadAd();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        // FullScreenAdLoadedListener receives the interstitial's load events.
        interstitialAd.setAdListener(new FullScreenAdLoadedListener(interstitialAd));
        interstitialAd.loadAd(ConsentManager.buildAdRequest(Spinwin_HelpActivity.this));
        adView = findViewById(R.id.adView_bnr_3);
        adView.loadAd(ConsentManager.buildAdRequest(Spinwin_HelpActivity.this));
        // Hides the StartApp banner when the AdMob banner view is visible, so only one banner
        // shows. The visibility is checked right after the load request.
        if (adView.getVisibility() == View.VISIBLE) {
            Banner startAppBanner = findViewById(R.id.startAppBanner1);
            startAppBanner.hideBanner();
        }
        try {
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // score stays 0 when no row with id 1 exists; a non-numeric value makes parseInt throw.
        Cursor cursor = dbHelper.getScore(1);
        if (cursor.moveToFirst()) {
            score = Integer.parseInt(cursor.getString(cursor.getColumnIndex("score")));
        }
        cursor.close();

        titleView = findViewById(R.id.title);
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        titleView.setTypeface(typeface);

        headerLayout = findViewById(R.id.header);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080/1080,getResources().getDisplayMetrics().heightPixels * 160/1920);
        headerLayout.setLayoutParams(params);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new HelpBackListener(this));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90/1080,getResources().getDisplayMetrics().widthPixels * 90/1080);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.setMargins(getResources().getDisplayMetrics().widthPixels * 30/1080,  0, 0, 0);
        backButton.setLayoutParams(params2);

        copyButton = findViewById(R.id.btn_copy_code);
        copyButton.setOnClickListener(new HelpEmailListener(this));
        // prefs is assigned only here, so encodePrefsInfo works only once onCreate has reached
        // this line.
        prefs = getSharedPreferences("my_sp", MODE_PRIVATE);
        interstitialAd.show();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(Spinwin_HelpActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause(){
        startAppAd.onPause();
        super.onPause();
    }

    @Override
    protected void onResume(){
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * getAll().toString() renders the preferences as {key=value, ...}, the fixed build info is
     * appended, and the bytes are taken in the platform default charset. Base64.DEFAULT output
     * includes line breaks. An empty string is returned if encoding throws.
     */
    final String encodePrefsInfo() {
        String prefs = this.prefs.getAll().toString();
        prefs += "versionCode=8,versionName=2020.01.10";
        String encoded = "";
        try {
            byte[] data = prefs.getBytes();
            encoded = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return encoded;
    }

}
