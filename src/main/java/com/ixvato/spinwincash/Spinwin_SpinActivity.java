/*
 * Runs the spin-the-wheel screen. onCreate loads a full-page and a video ad, scales views from a
 * 1080×1920 reference layout, resets the spin count once per calendar day in shared preferences,
 * fills the wheel with 35 segments and reads the coin score from row 1 of the local database.
 * Clicks, touches and wheel results go to separate listener objects, each constructed with this
 * activity. The fields are package-private, so those classes in the same package can reach them.
 * randomIndex, showWinDialog, exitScreen and scheduleDailyAlarm are non-private entry points for
 * that code.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import ads.consent.ConsentManager;
import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class Spinwin_SpinActivity extends Activity{

    JSONObject json;
    ImageView play,account;
    LuckyWheelView wheel;
    /**
     * Text placed in the win dialog by showWinDialog. It is null until assigned, and string
     * concatenation would then print it as "null".
     */
    String winAmount;
    TextView txt1,txt2;
    Typeface typeface;
    SpinWheelDatabase dbHelper;
    /**
     * Wheel segments in display order, filled once in onCreate. randomIndex draws its bound from
     * this list's size.
     */
    List<LuckyItem> prizes = new ArrayList<>();
    TextView title,score,spins;
    ImageView back;
    /**
     * One editor, obtained once from prefs in onCreate and kept for the activity's lifetime.
     */
    SharedPreferences.Editor prefsEditor;
    Firebase firebase;
  SharedPreferences prefs;
    /**
     * Mirrors the score column of database row 1. It stays 0 when that row is missing.
     */
    int coins=0;
    int spinsLeft;
    /**
     * Fallback used only when the "spins" key is absent. The daily reset writes defaultSpins - 4,
     * which is 36.
     */
    int defaultSpins=40;
    RelativeLayout spinArea,header;
    LinearLayout spinLayout,coinLayout;

    /**
     * Both ad objects are built as field initializers, when the activity object is constructed and
     * before onCreate. They are only loaded inside onCreate.
     */
    StartAppAd interstitialAd = new StartAppAd(this);
    StartAppAd videoAd = new StartAppAd(this);
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinwin_spin);
        // Keeps the display awake while this window is visible, so the screen does not dim during
        // a spin.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The legacy Firebase client needs its Android context set before any Firebase reference
        // is created, as at the two assignments further down.
        Firebase.setAndroidContext(this);

        interstitialAd.loadAd(StartAppAd.AdMode.FULLPAGE);
        videoAd.loadAd(StartAppAd.AdMode.VIDEO);
        videoAd.setVideoListener(new SpinVideoCompletedListener(this));


        adView = findViewById(R.id.adView_bnr_2);
        adView.loadAd(ConsentManager.buildAdRequest(this));
        // loadAd is asynchronous, so this reads the visibility set by the layout, not whether an
        // ad has arrived. When that visibility is VISIBLE, the other library's banner is hidden so
        // only one shows.
        if (adView.getVisibility() == View.VISIBLE) {
            ((Banner) findViewById(R.id.startAppCover)).hideBanner();
        }

        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.txt2);
        play = findViewById(R.id.play);

        spinLayout = findViewById(R.id.im_spin);
        coinLayout = findViewById(R.id.im_coin);

        spinArea = findViewById(R.id.rl_tmp);
        // The same view gets both a click and a touch listener. A touch listener that returns true
        // stops the view's own click handling, so whether the click listener fires depends on what
        // the touch listener returns.
        spinArea.setOnClickListener(new SpinEmptyClickListener(this));
        spinArea.setOnTouchListener(new SpinFirstTouchListener(this));


        //set margin and size
        LinearLayout.LayoutParams coinParams = new LinearLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*476/1080,
                getResources().getDisplayMetrics().heightPixels*163/1920
        );
        // The coin box gets a left margin and the spin box a matching right margin, each 5/1080 of
        // the width (3 px at 720 wide).
        coinParams.setMargins(
                getResources().getDisplayMetrics().widthPixels*5/1080,
                0,
                0,
                0
        );
        coinLayout.setLayoutParams(coinParams);
        LinearLayout.LayoutParams spinParams = new LinearLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*476/1080,
                getResources().getDisplayMetrics().heightPixels*163/1920
        );
        spinParams.setMargins(
                0,
                0,
                getResources().getDisplayMetrics().widthPixels*5/1080,
                0
        );
        spinLayout.setLayoutParams(spinParams);


        // The play button is 724/1080 of the width, centred horizontally and pinned to the bottom.
        // It is lifted by 90/1920 of the height (60 px at 1280 tall).
        RelativeLayout.LayoutParams playParams = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*724/1080,
                getResources().getDisplayMetrics().heightPixels*255/1920
        );
        playParams.setMargins(
                0,
                0,
                0,
                getResources().getDisplayMetrics().heightPixels*90/1920
        );
        playParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        playParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        play.setLayoutParams(playParams);


        account = findViewById(R.id.acc);
        account.setOnTouchListener(new SpinSecondTouchListener(this));

        spins = findViewById(R.id.spins);
        firebase = new Firebase(getString(R.string.firebase_url));

        prefs = getSharedPreferences("my_sp", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        dbHelper = new SpinWheelDatabase(Spinwin_SpinActivity.this);
        try {
            // If copying or creating the database fails, the stack trace is printed and onCreate
            // carries on. The getScore call below then uses the same helper.
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }



        Date c = Calendar.getInstance().getTime();
        // The pattern gives a day-month-year string in the default locale and time zone. A locale
        // change alters the month abbreviation and so the key, which makes the day count as a
        // first open again.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c);

        // A missing key reads as true, so the first launch on each new date takes this branch. A
        // new key is written each day, and none is removed here.
        boolean isFirstOpen = prefs.getBoolean("spin" + formattedDate, true);
        if (isFirstOpen) {
            prefsEditor.putBoolean("spin" + formattedDate, false);
            // Overwrites any spins left from an earlier day with 40 - 4 = 36. commit writes
            // synchronously, so the read just below sees the new value.
            prefsEditor.putInt("spins",defaultSpins-4);
            prefsEditor.commit();
        }

        // After today's first-open branch has run, this reads 36. The default of 40 applies only
        // while the key has never been written.
        spinsLeft= prefs.getInt("spins",defaultSpins);
        spins.setText(""+spinsLeft);


        header = findViewById(R.id.header);
        // Multiplying by 1080/1080 keeps the full screen width. The header height is 160/1920 of
        // the screen height.
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*1080/1080,
                (getResources().getDisplayMetrics().heightPixels)*160/1920
        );

        header.setLayoutParams(headerParams);


        back = findViewById(R.id.back);
        back.setOnClickListener(new SpinBackClickListener(this));
        // Both sides are taken from the width, so the back button stays square on any aspect
        // ratio. At 720 wide it is 60×60 with a 20 px left margin.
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
        back.setLayoutParams(backParams);


        title = findViewById(R.id.title);
        // createFromAsset throws a RuntimeException if the named font asset is missing, which
        // would abort onCreate here.
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        title.setTypeface(typeface);
        txt1.setTypeface(typeface);
        txt2.setTypeface(typeface);
        score=findViewById(R.id.score);
        score.setTypeface(typeface);
        spins.setTypeface(typeface);


        wheel = findViewById(R.id.luckyWheel);
        wheel.setOnTouchListener(new SpinThirdTouchListener(this));

        // The 35 segments cycle through five colours (red, yellow, green, blue, purple) seven
        // times. Each topText is the number drawn on its segment, and list index 0 is this first
        // item.
        LuckyItem item = new LuckyItem();
        item.topText = "0";
        item.icon = R.drawable.arrow;
        item.color = Color.parseColor("#ff0000");
        prizes.add(item);

        LuckyItem item2 = new LuckyItem();
        item2.topText = "6";
        item2.icon = R.drawable.arrow;
        item2.color = Color.parseColor("#ffcc00");
        prizes.add(item2);

        LuckyItem item3 = new LuckyItem();
        item3.topText = "3";
        item3.icon = R.drawable.arrow;
        item3.color = Color.parseColor("#007d3d");
        prizes.add(item3);

        LuckyItem item4 = new LuckyItem();
        item4.topText = "19";
        item4.icon = R.drawable.arrow;
        item4.color = Color.parseColor("#0090ff");
        prizes.add(item4);

        LuckyItem item5 = new LuckyItem();
        item5.topText = "5";
        item5.icon = R.drawable.arrow;
        item5.color = Color.parseColor("#a600ca");
        prizes.add(item5);

        LuckyItem item6 = new LuckyItem();
        item6.topText = "0";
        item6.icon = R.drawable.arrow;
        item6.color = Color.parseColor("#ff0000");
        prizes.add(item6);

        LuckyItem item7 = new LuckyItem();
        item7.topText = "2";
        item7.icon = R.drawable.arrow;
        item7.color = Color.parseColor("#ffcc00");
        prizes.add(item7);

        LuckyItem item8 = new LuckyItem();
        item8.topText = "3";
        item8.icon = R.drawable.arrow;
        item8.color = Color.parseColor("#007d3d");
        prizes.add(item8);

        LuckyItem item9 = new LuckyItem();
        item9.topText = "17";
        item9.icon = R.drawable.arrow;
        item9.color = Color.parseColor("#0090ff");
        prizes.add(item9);

        LuckyItem item10 = new LuckyItem();
        item10.topText = "5";
        item10.icon = R.drawable.arrow;
        item10.color = Color.parseColor("#a600ca");
        prizes.add(item10);

        LuckyItem item11 = new LuckyItem();
        item11.topText = "15";
        item11.icon = R.drawable.arrow;
        item11.color = Color.parseColor("#ff0000");
        prizes.add(item11);

        LuckyItem item12 = new LuckyItem();
        item12.topText = "8";
        item12.icon = R.drawable.arrow;
        item12.color = Color.parseColor("#ffcc00");
        prizes.add(item12);

        LuckyItem item13 = new LuckyItem();
        item13.topText = "3";
        item13.icon = R.drawable.arrow;
        item13.color = Color.parseColor("#007d3d");
        prizes.add(item13);

        LuckyItem item14 = new LuckyItem();
        item14.topText = "6";
        item14.icon = R.drawable.arrow;
        item14.color = Color.parseColor("#0090ff");
        prizes.add(item14);

        LuckyItem item15 = new LuckyItem();
        item15.topText = "5";
        item15.icon = R.drawable.arrow;
        item15.color = Color.parseColor("#a600ca");
        prizes.add(item15);

        LuckyItem item16 = new LuckyItem();
        item16.topText = "0";
        item16.icon = R.drawable.arrow;
        item16.color = Color.parseColor("#ff0000");
        prizes.add(item16);

        LuckyItem item17 = new LuckyItem();
        item17.topText = "8";
        item17.icon = R.drawable.arrow;
        item17.color = Color.parseColor("#ffcc00");
        prizes.add(item17);

        LuckyItem item18 = new LuckyItem();
        item18.topText = "3";
        item18.icon = R.drawable.arrow;
        item18.color = Color.parseColor("#007d3d");
        prizes.add(item18);

        LuckyItem item19 = new LuckyItem();
        item19.topText = "10";
        item19.icon = R.drawable.arrow;
        item19.color = Color.parseColor("#0090ff");
        prizes.add(item19);

        LuckyItem item20 = new LuckyItem();
        item20.topText = "5";
        item20.icon = R.drawable.arrow;
        item20.color = Color.parseColor("#a600ca");
        prizes.add(item20);

        LuckyItem item21 = new LuckyItem();
        item21.topText = "0";
        item21.icon = R.drawable.arrow;
        item21.color = Color.parseColor("#ff0000");
        prizes.add(item21);

        LuckyItem item22 = new LuckyItem();
        item22.topText = "16";
        item22.icon = R.drawable.arrow;
        item22.color = Color.parseColor("#ffcc00");
        prizes.add(item22);

        LuckyItem item23 = new LuckyItem();
        item23.topText = "3";
        item23.icon = R.drawable.arrow;
        item23.color = Color.parseColor("#007d3d");
        prizes.add(item23);

        LuckyItem item24 = new LuckyItem();
        item24.topText = "1";
        item24.icon = R.drawable.arrow;
        item24.color = Color.parseColor("#0090ff");
        prizes.add(item24);

        LuckyItem item25 = new LuckyItem();
        item25.topText = "25";
        item25.icon = R.drawable.arrow;
        item25.color = Color.parseColor("#a600ca");
        prizes.add(item25);

        LuckyItem item26 = new LuckyItem();
        item26.topText = "0";
        item26.icon = R.drawable.arrow;
        item26.color = Color.parseColor("#ff0000");
        prizes.add(item26);

        LuckyItem item27 = new LuckyItem();
        item27.topText = "4";
        item27.icon = R.drawable.arrow;
        item27.color = Color.parseColor("#ffcc00");
        prizes.add(item27);

        LuckyItem item28 = new LuckyItem();
        item28.topText = "9";
        item28.icon = R.drawable.arrow;
        item28.color = Color.parseColor("#007d3d");
        prizes.add(item28);

        LuckyItem item29 = new LuckyItem();
        item29.topText = "22";
        item29.icon = R.drawable.arrow;
        item29.color = Color.parseColor("#0090ff");
        prizes.add(item29);

        LuckyItem item30 = new LuckyItem();
        item30.topText = "5";
        item30.icon = R.drawable.arrow;
        item30.color = Color.parseColor("#a600ca");
        prizes.add(item30);

        LuckyItem item31 = new LuckyItem();
        item31.topText = "0";
        item31.icon = R.drawable.arrow;
        item31.color = Color.parseColor("#ff0000");
        prizes.add(item31);

        LuckyItem item32 = new LuckyItem();
        item32.topText = "21";
        item32.icon = R.drawable.arrow;
        item32.color = Color.parseColor("#ffcc00");
        prizes.add(item32);

        LuckyItem item33 = new LuckyItem();
        item33.topText = "3";
        item33.icon = R.drawable.arrow;
        item33.color = Color.parseColor("#007d3d");
        prizes.add(item33);

        LuckyItem item34 = new LuckyItem();
        item34.topText = "12";
        item34.icon = R.drawable.arrow;
        item34.color = Color.parseColor("#0090ff");
        prizes.add(item34);

        LuckyItem item35 = new LuckyItem();
        item35.topText = "5";
        item35.icon = R.drawable.arrow;
        item35.color = Color.parseColor("#a600ca");
        prizes.add(item35);


        // Handed to the wheel only after all 35 items are added, so the wheel sees the full list.
        wheel.setData(prizes);
        wheel.setRound(5);
        // With focus disabled, the wheel cannot take key focus away from the other controls.
        wheel.setFocusable(false);
        wheel.setFocusableInTouchMode(false);


        // Row 1 holds the score. With no row, the score text and coins stay at their defaults.
        // parseInt throws if the stored value is not an integer.
        Cursor cursor = dbHelper.getScore(1);
        if(cursor.moveToFirst()) {
            score.setText(""+cursor.getString(cursor.getColumnIndex("score")));
            coins=Integer.parseInt(cursor.getString(cursor.getColumnIndex("score")));
        }
        cursor.close();

        play.setOnClickListener(new SpinButtonClickListener(this));

        wheel.setLuckyRoundItemSelectedListener(new SpinWheelResultListener(this));


        // Falls back to "me" when no "user" string has been stored.
        String username = prefs.getString("user","me");

        // Replaces the root reference built earlier with the child path users/<username>. The name
        // is appended as-is.
        firebase = new Firebase(getString(R.string.firebase_url) + "users/" + username);

        // This check runs after all the setup above, so ads are already loading and the daily spin
        // reset is already committed before finish() closes the screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this,  "No internet connection", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key is ignored on this screen.
    }

    // Performs the default back navigation that onBackPressed suppresses.
    void exitScreen() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Only the interstitial instance receives pause and resume forwarding. The video ad
        // instance does not.
        interstitialAd.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        interstitialAd.onResume();
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }



    /**
     * Picks a segment index for a spin. nextInt(bound) returns 0 to bound-1, so with 35 prizes the
     * bound is 34 and the result is 0 to 33. It throws IllegalArgumentException if the list holds
     * fewer than two items. A new Random is made on each call.
     */
    final int randomIndex() {
        int random=0;
        Random rand = new Random();

        random = rand.nextInt(prizes.size() - 1);

        return random;
    }


    /**
     * Builds a full-window dialog stating winAmount, sizes its parts against the 1080×1920
     * reference, and gives the OK image a listener that receives the dialog.
     */
    public void showWinDialog() {

        View view = getLayoutInflater().inflate(R.layout.spinwin_win_dialog, null);
        Dialog dialog=new Dialog(this,R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // -1 is MATCH_PARENT for both dimensions, so the dialog window fills the screen. The
        // content box inside is sized separately below.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog is shown before its views are sized. The layout params set afterwards still
        // apply on the next layout pass. If the activity is finishing, the views are still
        // prepared but never shown.
        if (!isFinishing()) dialog.show();

        RelativeLayout main_lay = view.findViewById(R.id.main_lay);
        // The content box is 887/1080 of the width by 1283/1920 of the height, centred. On
        // 720×1280 that is 591×855.
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*887/1080,
                (getResources().getDisplayMetrics().heightPixels)*1283/1920
        );
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_lay.setLayoutParams(mainParams);

        // This uses a second font resource, font_file1, and creates a new Typeface on every call.
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        TextView title=view.findViewById(R.id.title);
        TextView msg=view.findViewById(R.id.msg);
        msg.setText("You win "+winAmount+" Coins");
        msg.setTextSize(20);

        title.setTypeface(typeface);
        msg.setTypeface(typeface);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.setMargins(0,
                (getResources().getDisplayMetrics().heightPixels)*300/1920
                ,0,0);
        title.setLayoutParams(titleParams);

        ImageView ok=view.findViewById(R.id.ok);
        ok.setOnClickListener(new SpinDialogDismissListener(this,dialog));

        RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*230/1080,
                (getResources().getDisplayMetrics().heightPixels)*125/1920
        );
        okParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        okParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        okParams.setMargins(0,0,0,
                (getResources().getDisplayMetrics().heightPixels)*25/1920
        );
        ok.setLayoutParams(okParams);

        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        msgParams.setMargins(0,0,0,(getResources().getDisplayMetrics().heightPixels)*50/1920      );
        // The message sits above the OK image, which is bottom-aligned with a 25/1920 margin. The
        // message keeps a further 50/1920 gap below it.
        msgParams.addRule(RelativeLayout.ABOVE, R.id.ok);
        msgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        msg.setLayoutParams(msgParams);
    }



    /**
     * Registers a repeating broadcast to Spinwin_AlarmReceiver once a day, starting at 00:00:10 of
     * the current day in the default time zone.
     */
    public void scheduleDailyAlarm() {

        Calendar updateTime = Calendar.getInstance();
        updateTime.setTimeInMillis(System.currentTimeMillis());
        updateTime.set(Calendar.HOUR_OF_DAY, 0);
        updateTime.set(Calendar.MINUTE, 0);
        // Only hour, minute and second are set. Milliseconds keep the current value.
        updateTime.set(Calendar.SECOND, 10);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, Spinwin_AlarmReceiver.class);
        // Request code 0 with an identical intent matches any earlier registration from this
        // method. Setting the alarm again replaces the earlier one rather than adding a second.
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Today's 00:00:10 has usually already passed, and AlarmManager fires a past trigger time
        // immediately, then every day after. RTC alarms do not wake a sleeping device, and
        // repeating alarms may be delivered inexactly on newer API levels.
        alarmManager.setRepeating(AlarmManager.RTC, updateTime.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pi);
    }



}
