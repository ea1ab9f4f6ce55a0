/*
 * Grants a once-per-day coin reward after the user watches a rewarded video ad. onCreate reads the
 * stored coin total from the local SpinWheelDatabase, picks a random reward amount and starts
 * loading a StartApp rewarded video. The ad callbacks dismiss the wait dialog and show the ad.
 * When the video completes, onVideoCompleted checks a SharedPreferences flag keyed by today's
 * date. On the first completion that day it adds the amount, writes the total to the database and
 * the user's Firebase node, uploads stored payment entries and shows a dialog; a later completion
 * the same day only shows an "already rewarded" dialog.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Spinwin_DailyReward extends Activity implements VideoListener, AdEventListener {

    RelativeLayout headerLayout;
    ImageView backButton;
    TextView titleView, scoreView;
    /**
     * Candidate daily amounts; onCreate picks one by random index, so every value here has the
     * same chance of being chosen.
     */
    int[] rewardAmounts = {20,22,25,30,34,36,40};
    /**
     * randomIndex is fixed once per activity instance in onCreate. rewardAmount is filled only
     * when a reward is granted. totalCoins holds the score read from database row 1 and stays 0 if
     * that row is missing.
     */
    int randomIndex, rewardAmount, totalCoins = 0;
    ProgressDialog progressDialog;
    Typeface typeface;
    SpinWheelDatabase dbHelper;
    /**
     * Payment entries parsed from the "pymnts" preference string during a grant; each key is
     * written to Firebase as a child under pymnts.
     */
    private JSONObject paymentsJson;
    /**
     * Day in dd-MMM-yyyy form, used as the preference key for the once-per-day flag, so the reward
     * becomes available again whenever the formatted day changes in the device's default time
     * zone.
     */
    String todayDate;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Points at users/<id> under the configured database URL, where id is the "user" preference or
     * "me" when none is stored.
     */
    Firebase firebaseRef;

    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Shows a full-screen dialog built from the spinwin_dialog layout with the already-rewarded
     * message; its ok image gets a DailyRewardCloseListener holding this dialog.
     */
    public void showAlreadyRewardedDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.spinwin_dialog, null);
        final Dialog rewardAlert = new Dialog(Spinwin_DailyReward.this , R.style.MaterialDialogSheet);
        rewardAlert.setContentView(popupView);
        rewardAlert.setCancelable(true);
        rewardAlert.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rewardAlert.getWindow().setGravity(Gravity.CENTER);
        rewardAlert.show();

        RelativeLayout mainL = popupView.findViewById(R.id.main_lay);
        // The card is sized against a 1080x1920 reference with truncating integer division; on a
        // 720x1280 screen it is 720*887/1080 = 591 by 1280*1283/1920 = 855 pixels.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 887/1080,getResources().getDisplayMetrics().heightPixels * 1283/1920);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainL.setLayoutParams(params1);

        TextView title = popupView.findViewById(R.id.title);
        TextView message = popupView.findViewById(R.id.msg);
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        message.setText("You have already been rewarded coins for cheking");
        message.setTextSize(20);
        title.setTypeface(typeface);
        message.setTypeface(typeface);
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params11.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Pushes the title down by 300/1920 of the screen height, which is 300 px on a
        // 1920-pixel-high screen.
        params11.setMargins(0,getResources().getDisplayMetrics().heightPixels * 300/1920, 0, 0);
        title.setLayoutParams(params11);

        ImageView close = popupView.findViewById(R.id.ok);
        close.setOnClickListener(new DailyRewardCloseListener(Spinwin_DailyReward.this,rewardAlert));

        RelativeLayout.LayoutParams tparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 230/1080,getResources().getDisplayMetrics().heightPixels * 125/1920);
        tparams.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 25/1920);
        tparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        close.setLayoutParams(tparams);

        RelativeLayout.LayoutParams msgParams= new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 50/1920);
        // Anchors the message above the ok button, so it only sits near the bottom while the
        // button keeps its bottom alignment set just above.
        msgParams.addRule(RelativeLayout.ABOVE, R.id.ok);
        msgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        message.setLayoutParams(msgParams);
    }

    /**
     * Same dialog as showAlreadyRewardedDialog, but with a congratulation title and the granted
     * amount in the message, so it must run after rewardAmount is set. Its button uses
     * DailyRewardDismissListener.
     */
    public void showRewardDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.spinwin_dialog, null);
        final Dialog rewardAlert = new Dialog(Spinwin_DailyReward.this , R.style.MaterialDialogSheet);
        rewardAlert.setContentView(popupView);
        rewardAlert.setCancelable(true);
        rewardAlert.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rewardAlert.getWindow().setGravity(Gravity.CENTER);
        rewardAlert.show();

        RelativeLayout mainL = popupView.findViewById(R.id.main_lay);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 887/1080,getResources().getDisplayMetrics().heightPixels * 1283/1920);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainL.setLayoutParams(params1);

        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        TextView title = popupView.findViewById(R.id.title);
        title.setText("Congratulations!!!");
        TextView message = popupView.findViewById(R.id.msg);
        message.setTextSize(20);
        message.setText("You get "+ rewardAmount + " for cheking");
        title.setTypeface(typeface);
        message.setTypeface(typeface);
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params11.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params11.setMargins(0,getResources().getDisplayMetrics().heightPixels * 300/1920, 0, 0);
        title.setLayoutParams(params11);

        ImageView close = popupView.findViewById(R.id.ok);
        close.setOnClickListener(new DailyRewardDismissListener(Spinwin_DailyReward.this,rewardAlert));

        RelativeLayout.LayoutParams tparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 230/1080,getResources().getDisplayMetrics().heightPixels * 125/1920);
        tparams.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 25/1920);
        tparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        close.setLayoutParams(tparams);

        RelativeLayout.LayoutParams msgParams= new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 50/1920);
        msgParams.addRule(RelativeLayout.ABOVE, R.id.ok);
        msgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        message.setLayoutParams(msgParams);
    }

    /**
     * Prepares everything onVideoCompleted relies on (date key, preferences, Firebase reference,
     * score, random index) and starts the ad flow. A non-cancelable progress dialog covers the
     * screen until an ad is shown, fails to load, or the network check closes the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinwin_daily_reward);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Firebase.setAndroidContext(this);

        // Passing this as the AdEventListener routes load results to onReceiveAd and
        // onFailedToReceiveAd; setVideoListener routes completion to onVideoCompleted.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, this);
        startAppAd.setVideoListener(this);
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        todayDate = df.format(c);
        prefs = getSharedPreferences("my_sp", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // "me" is the fallback id when no user is stored.
        String myId = prefs.getString("user", "me");
        firebaseRef = new Firebase(getString(R.string.firebase_url) + "users/"+myId);
        progressDialog = new ProgressDialog(Spinwin_DailyReward.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        dbHelper = new SpinWheelDatabase(this);
        // An IOException while creating the database is only printed; getScore below is still
        // called.
        try {
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        scoreView = findViewById(R.id.score);
        Cursor cursor = dbHelper.getScore(1);
        // With no row 1 the label keeps its layout text and totalCoins stays 0; a non-numeric
        // score makes parseInt throw NumberFormatException.
        if (cursor.moveToFirst()) {
            scoreView.setText("Coins " + cursor.getString(cursor.getColumnIndex("score")));
            totalCoins = Integer.parseInt(cursor.getString(cursor.getColumnIndex("score")));
        }
        cursor.close();

        Random random = new Random();
        // nextInt(7) returns 0 to 6, so any of the seven amounts can be picked; index 3, for
        // example, gives 30 coins.
        randomIndex = random.nextInt(rewardAmounts.length);
        backButton = findViewById(R.id.back);

        headerLayout = findViewById(R.id.header);
        // The header spans the full width and 160/1920 of the height, which is 160 px on a
        // 1920-pixel-high screen.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080/1080,getResources().getDisplayMetrics().heightPixels * 160/1920);
        headerLayout.setLayoutParams(params1);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new DailyRewardBackListener(this));
        // The back button is square, with both sides taken from the width (90/1080 of it, so 90 px
        // on a 1080-wide screen) and a left margin of 30/1080 of the width.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90/1080,getResources().getDisplayMetrics().widthPixels * 90/1080);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        params2.setMargins(getResources().getDisplayMetrics().widthPixels * 30/1080,  0, 0, 0);
        backButton.setLayoutParams(params2);

        titleView = findViewById(R.id.title);
        titleView.setTypeface(typeface);
        // If an ad has already loaded, the wait dialog is dropped and the ad is shown at once.
        if (startAppAd.isReady()) {
            progressDialog.dismiss();
            startAppAd.showAd();
        }
        // Without a network the activity is finished, but finish does not return, so the checks
        // below still run in this call.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(Spinwin_DailyReward.this, "No internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            finish();
        }
        // A second load in AUTOMATIC mode is requested when the ad reports a reason it was not
        // displayed or its error message is empty.
        if(startAppAd.getNotDisplayedReason() != null||"".equals(startAppAd.getErrorMessage())) {
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
        }
        if(startAppAd.isReady())
        {
            progressDialog.dismiss();
            startAppAd.showAd();
        }
    }

    /**
     * Dismisses a progress dialog that is still showing, so it is not left attached to the closing
     * window.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(progressDialog != null && progressDialog.isShowing() ){
            progressDialog.dismiss();
        }
    }

    /**
     * Forwarding pause and resume lets the StartApp ad follow the activity lifecycle.
     */
    @Override
    public void onPause(){
        startAppAd.onPause();
        super.onPause();
    }

    @Override
    public void onResume(){
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(progressDialog != null && progressDialog.isShowing() ){

            progressDialog.dismiss();
        }
    }

    /**
     * Called when the load finishes. The ad is shown right away, and completing the video later
     * arrives at onVideoCompleted.
     */
    @Override
    public void onReceiveAd(Ad ad) {
        progressDialog.dismiss();
        startAppAd.showAd();
    }

    /**
     * On a failed load only the wait dialog goes away, so nothing is granted during this visit.
     */
    @Override
    public void onFailedToReceiveAd(Ad ad) {
        progressDialog.dismiss();
    }

    /**
     * Grants at most once per formatted day. The flag under todayDate defaults to true for a new
     * day and is set to false before the coins are added.
     */
    @Override
    public void onVideoCompleted() {
        Log.d("DailyReward", "onRewarded");
        boolean firstTime = prefs.getBoolean(todayDate, true);
        if (firstTime) {
            // With randomIndex 4, rewardAmount becomes 34, and a stored total of 100 becomes 134
            // below.
            rewardAmount = rewardAmounts[randomIndex];
            prefsEditor.putBoolean(todayDate, false);
            try {
                // A missing "pymnts" preference parses as an empty object, which skips the upload
                // loop below.
                paymentsJson = new JSONObject(prefs.getString("pymnts", "{}"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // commit writes the day flag synchronously before the coin update, so a step that
            // throws later does not make the grant repeatable that day.
            prefsEditor.commit();
            totalCoins = totalCoins + rewardAmount;
            scoreView.setText("Coins " + totalCoins);
            // The new total goes to database row 1 first and is then written to Firebase.
            dbHelper.updateScore(String.valueOf(totalCoins), "1");
            // Every field sent to the user's node is a string read from preferences, with the
            // defaults 0, empty or "x" when a key is missing.
            Map<String, String> userMap = new HashMap<>();
            userMap.put("score", String.valueOf(totalCoins));
            int redeemRs = prefs.getInt("redeem", 0);
            if (redeemRs == 0) {
                userMap.put("rs", "" + redeemRs);
            } else {
                userMap.put("rs", "" + redeemRs);
            }
            userMap.put("days", "" + prefs.getInt("days", 0));
            userMap.put("mobile", prefs.getString("mobile", "0"));
            userMap.put("my_invite_id", "" + prefs.getString("my_invite_id", ""));
            userMap.put("pKey", prefs.getString("pKey", "x"));
            Map<String, Object> map = new HashMap<>();
            String userEmail = prefs.getString("user", "me");
            map.put("" + userEmail, userMap);
            // setValue replaces the whole user node with userMap, so children not in the map,
            // including earlier pymnts entries, are removed until the loop below writes them
            // again.
            firebaseRef.setValue(userMap);
            if (paymentsJson.length() > 0) {
                Iterator<String> keysIterator = paymentsJson.keys();
                // Each payment entry is written as a string under pymnts/<key>; an entry whose
                // value cannot be read is skipped.
                while(keysIterator.hasNext()) {
                    try {
                        String key = keysIterator.next();
                        String value = paymentsJson.get(key).toString();
                        firebaseRef.child("pymnts").child(key).setValue(value);
                        Log.e("SpinWheel Activity", key+"--"+value);
                    } catch (JSONException e) {
                    }
                }
            }
            // The result dialog appears only after the local and remote writes have been issued.
            showRewardDialog();
        } else {
            showAlreadyRewardedDialog();
        }
    }

}
