/*
 * Collects a payment number from the user and sends the user's redemption record to the Firebase
 * node users/<user>. onCreate sets up the ads and scales the layout from a 1080x1920 reference. It
 * also loads the "pymnts" history from SharedPreferences "my_sp" and reads the coin total from row
 * 1 of SpinWheelDatabase. From those coins it works out the rupee value and gives that value to
 * RegisterSubmitClickListener. submitRegistration posts the number, preferences and payment
 * history, and sends a zero score both to the database and to the record. showCongratsDialog shows
 * the confirmation, and getDaysSinceStart with computeDaysBetween counts whole days since the
 * stored "f_date".
 */
package com.ixvato.spinwincash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ads.consent.ConsentManager;

@SuppressLint("SimpleDateFormat")
public class Spinwin_RegisterActivity extends Activity {

    EditText payNumberInput;
    ImageView registerButton;
    ImageView logoImage;
    ImageView paytmImage;
    /**
     * Read once in onCreate from row 1 and only used to work out redeemPoints. It stays 0 if the
     * row is missing.
     */
    int coins = 0;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SpinWheelDatabase dbHelper;
    Firebase firebase;
    TextView titleText;
    TextView messageText;
    Typeface titleTypeface;
    RelativeLayout headerLayout;
    ImageView backButton;
    /**
     * History object that submitRegistration copies under the pymnts child of the remote node.
     */
    JSONObject payments;
    StartAppAd startAppAd = new StartAppAd(this);

    private AdView mAdView;

    @Override
    public void onBackPressed() {
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinwin_register);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Firebase.setAndroidContext(this);
        // Kept as a local, so it can only be shown from inside onCreate.
        InterstitialAd fullScreenAd = new InterstitialAd(this);
        fullScreenAd.setAdUnitId(getString(R.string.admob_fullscreen_id));

        fullScreenAd.setAdListener(new FullScreenAdLoadedListener(fullScreenAd));
        fullScreenAd.loadAd(ConsentManager.buildAdRequest(this));

        mAdView = findViewById(R.id.adView_bnr_5);
        mAdView.loadAd(ConsentManager.buildAdRequest(this));

        // When the AdMob banner is visible, the StartApp cover banner is hidden so the two never
        // show together.
        if (mAdView.getVisibility() == View.VISIBLE) {
            Banner sAdBanner5 = findViewById(R.id.startAppCover);
            sAdBanner5.hideBanner();
        }

        payNumberInput = findViewById(R.id.pay_no);

        logoImage = findViewById(R.id.logo);

        // Sizes are scaled from a 1080x1920 reference layout
        RelativeLayout.LayoutParams lp_logo = new RelativeLayout.LayoutParams(
                (368 * getResources().getDisplayMetrics().widthPixels) / 1080,
                (431 * getResources().getDisplayMetrics().heightPixels) / 1920);

        lp_logo.addRule(RelativeLayout.BELOW, R.id.header);
        lp_logo.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_logo.setMargins(0, ((80 * getResources().getDisplayMetrics().heightPixels) / 1920), 0, 0);

        logoImage.setLayoutParams(lp_logo);


        paytmImage = findViewById(R.id.paytm);

        RelativeLayout.LayoutParams lp_paytmImage = new RelativeLayout.LayoutParams(
                (518 * getResources().getDisplayMetrics().widthPixels) / 1080,
                (142 * getResources().getDisplayMetrics().heightPixels) / 1920);
        lp_paytmImage.addRule(RelativeLayout.BELOW, R.id.logo);
        lp_paytmImage.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The Paytm image sits 120/1920 of the height below the logo. This is further down than
        // the logo's own 80/1920 gap under the header.
        lp_paytmImage.setMargins(0, ((120 * getResources().getDisplayMetrics().heightPixels) / 1920), 0, 0);

        paytmImage.setLayoutParams(lp_paytmImage);

        prefs = getSharedPreferences("my_sp", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // A missing history falls back to "{}", which parses to an empty object.
        String strPays = prefs.getString("pymnts", "{}");
        try {
            payments = new JSONObject(strPays);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        dbHelper = new SpinWheelDatabase(this);
        try {

            // The database has to exist before getScore below. A failure here is only logged.
            dbHelper.createDatabase();

        } catch (IOException ioe) {

            ioe.printStackTrace();

        }

        // Without a stored user, the remote path becomes users/me.
        String user = (prefs.getString("user", "me"));
        String FIREBASE_URL = getString(R.string.firebase_url) + "users/" + user;
        firebase = new Firebase(FIREBASE_URL);

        Cursor cur_score = dbHelper.getScore(1);

        // The text in the score column is parsed to an int. With no row, coins stays 0 and
        // redeemPoints becomes 0.
        if (cur_score.moveToFirst()) {
            coins = Integer.parseInt(cur_score.getString(cur_score.getColumnIndex("score")));
        }
        cur_score.close();
        // Works out the same 50 rupees per 5000 coins as the redeem screen, using integer
        // division. For example, 12,345 coins gives 617,250/5000 = 123.
        int redeemPoints = (50 * coins) / 5000;


        registerButton = findViewById(R.id.register);
        // The listener gets redeemPoints as it stood when this activity was created. A later
        // change to the score does not reach it.
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this, redeemPoints));


        RelativeLayout.LayoutParams lp_payno = new RelativeLayout.LayoutParams(
                (850 * getResources().getDisplayMetrics().widthPixels) / 1080,
                (150 * getResources().getDisplayMetrics().heightPixels) / 1920);
        // Placing the number field below R.id.tex_msg chains the layout: message, then number
        // field, then register button. Each step relies on those ids staying in one
        // RelativeLayout.
        lp_payno.addRule(RelativeLayout.BELOW, R.id.tex_msg);
        lp_payno.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_payno.setMargins(0, ((80 * getResources().getDisplayMetrics().heightPixels) / 1920), 0,
                ((80 * getResources().getDisplayMetrics().heightPixels) / 1920));

        payNumberInput.setLayoutParams(lp_payno);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                (482 * getResources().getDisplayMetrics().widthPixels) / 1080,
                (138 * getResources().getDisplayMetrics().heightPixels) / 1920);
        // The register button hangs directly under the payment-number field and has no extra
        // margin.
        lp.addRule(RelativeLayout.BELOW, R.id.pay_no);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        registerButton.setLayoutParams(lp);

        titleText = findViewById(R.id.title);
        messageText = findViewById(R.id.tex_msg);
        titleTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        titleText.setTypeface(titleTypeface);

        Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));

        messageText.setTypeface(face);
        payNumberInput.setTypeface(face);

        headerLayout = findViewById(R.id.header);
        RelativeLayout.LayoutParams lp_header = new RelativeLayout.LayoutParams(
                (1080 * getResources().getDisplayMetrics().widthPixels) / 1080,
                (160 * getResources().getDisplayMetrics().heightPixels) / 1920);
        headerLayout.setLayoutParams(lp_header);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new RegisterBackClickListener(this));

        RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(
                (90 * getResources().getDisplayMetrics().widthPixels) / 1080,
                (90 * getResources().getDisplayMetrics().widthPixels) / 1080);
        lp_btn.addRule(RelativeLayout.CENTER_VERTICAL);
        lp_btn.setMargins((30 * getResources().getDisplayMetrics().widthPixels) / 1080, 0, 0, 0);
        backButton.setLayoutParams(lp_btn);

        // Shown only if the interstitial already finished loading by the end of onCreate.
        if (fullScreenAd.isLoaded()) {
            fullScreenAd.show();
        }
    }

    @Override
    protected void onPause() {
        startAppAd.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        startAppAd.onResume();
        super.onResume();
    }

    /**
     * Uses the same shared dialog layout and sizing as the redeem screen. The difference is that
     * it writes its own title and processing message before styling them.
     */
    public void showCongratsDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.spinwin_dialog, null);

        Dialog dialog = new Dialog(Spinwin_RegisterActivity.this, R.style.MaterialDialogSheet);
        dialog.setContentView(dialoglayout);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        RelativeLayout rl = dialoglayout.findViewById(R.id.main_lay);
        RelativeLayout.LayoutParams lp_rl = new RelativeLayout.LayoutParams(
                (887 * getResources().getDisplayMetrics().widthPixels) / 1080,
                (1283 * getResources().getDisplayMetrics().heightPixels) / 1920);

        lp_rl.addRule(RelativeLayout.CENTER_IN_PARENT);

        rl.setLayoutParams(lp_rl);

        Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));

        TextView title = dialoglayout.findViewById(R.id.title);
        title.setText("Congratulation!!!");
        TextView msg = dialoglayout.findViewById(R.id.msg);
        // Both texts are set before the typeface and layout changes that follow.
        msg.setText("Your request will be processed  in 20 business days!");
        title.setTypeface(face);
        msg.setTypeface(face);

        RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_title.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_title.setMargins(0, (300 * getResources().getDisplayMetrics().heightPixels) / 1920, 0, 0);

        title.setLayoutParams(lp_title);

        ImageView okButton = dialoglayout.findViewById(R.id.ok);
        okButton.setOnClickListener(new RegisterDialogDismissListener(this, dialog));

        RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(
                (230 * getResources().getDisplayMetrics().widthPixels) / 1080,
                (125 * getResources().getDisplayMetrics().heightPixels) / 1920);

        lp_btn.setMargins(0, 0, 0, (25 * getResources().getDisplayMetrics().heightPixels) / 1920);
        lp_btn.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_btn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        okButton.setLayoutParams(lp_btn);

        RelativeLayout.LayoutParams lp_msg = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_msg.setMargins(0, 0, 0, (50 * getResources().getDisplayMetrics().heightPixels) / 1920);
        // Anchors the message 50/1920 of the height above the OK button, which itself sits at the
        // panel's bottom edge.
        lp_msg.addRule(RelativeLayout.ABOVE, R.id.ok);
        lp_msg.addRule(RelativeLayout.CENTER_HORIZONTAL);

        msg.setLayoutParams(lp_msg);
    }

    @SuppressLint("SimpleDateFormat")
    public long getDaysSinceStart() {
        // Both dates go through this one pattern, so "f_date" must be stored in the form dd/M/yyyy
        // HH:mm:ss.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");

        Date cur_date = Calendar.getInstance().getTime();
        // Formatting now and parsing it back drops the milliseconds, so both dates are compared to
        // the whole second.
        String current_date = new SimpleDateFormat("dd/M/yyyy HH:mm:ss")
                .format(cur_date);

        // Needs "f_date" to be saved in preferences beforehand. The empty default cannot be
        // parsed.
        String first_date = prefs.getString("f_date", "");

        Date d1 = null, d2 = null;
        try {


            d1 = sdf.parse(first_date);

            d2 = sdf.parse(current_date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A ParseException is only logged, so the date that failed stays null when it reaches
        // computeDaysBetween.
        return computeDaysBetween(d1, d2);

    }

    /**
     * Breaks the millisecond gap into days, hours, minutes and seconds but returns only the days.
     * For example, 90,061,000 ms is 1 day with 3,661,000 ms left over, which gives 1 hour, then 1
     * minute, then 1 second.
     */
    public long computeDaysBetween(Date date1, Date date2) {
        long diff = date2.getTime() - date1.getTime();
        System.out.println("startDate : " + date1);
        System.out.println("endDate : " + date2);
        System.out.println("different : " + diff);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Integer division counts only whole days, so 23 hours 59 minutes gives 0. A date2 earlier
        // than date1 gives a negative count.
        long elapsedDays = diff / daysInMilli;
        diff = diff % daysInMilli;

        long elapsedHours = diff / hoursInMilli;
        diff = diff % hoursInMilli;

        long elapsedMinutes = diff / minutesInMilli;
        diff = diff % minutesInMilli;

        long elapsedSeconds = diff / secondsInMilli;

        Log.d("days", "" + elapsedDays);
        System.out
                .printf("%d days, %d hours, %d minutes, %d seconds%n",
                        elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds);

        // The hours, minutes and seconds only go to the log and stdout. Callers receive the
        // whole-day count.
        return elapsedDays;
    }

    /**
     * Sends the redemption record and then the payment history. It relies on onCreate having set
     * up dbHelper, prefs, prefsEditor, firebase and payments.
     */
    final void submitRegistration() {

        // Runs before the upload, with "0" and "1" as arguments. The record sent below also
        // carries score "0".
        dbHelper.updateScore("0", "1");

        Map<String, String> post_details = new HashMap<String, String>();

        post_details.put("score", "0");
        // The stored "redeem" int is sent as a string. It is sent as "0" when nothing is stored.
        int total_rs = prefs.getInt("redeem", 0);
        if (total_rs == 0) {
            post_details.put("rs", "" + total_rs);
        } else {
            post_details.put("rs", "" + total_rs);
        }
        post_details.put("days", "" + prefs.getInt("days", 0));
        // commit writes the mobile number to preferences at once, before the same text is added to
        // the record.
        prefsEditor.putString("mobile", payNumberInput.getText().toString());
        prefsEditor.commit();
        post_details.put("mobile", payNumberInput.getText().toString());
        post_details.put("my_invite_id", "" + prefs.getString("my_invite_id", ""));

        // Falls back to "x" when no pKey is stored.
        String id_val = prefs.getString("pKey", "x");
        post_details.put("pKey", id_val);
        Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();

        map.put("" + prefs.getString("user", "me"), post_details);

        // setValue replaces the whole users/<user> node with post_details. That is why the payment
        // history is written back as children afterwards.
        firebase.setValue(post_details);
        // Each history key is written as its own child under pymnts, with the amount stored as a
        // string. A key that fails to read is skipped without a log.
        Iterator<?> keys = payments.keys();

        while (keys.hasNext()) {
            try {
                String key = (String) keys.next();
                String amt = payments.get(key).toString();
                firebase.child("pymnts").child(key).setValue(amt);

            } catch (JSONException ex) {
            }

        }

    }
}
