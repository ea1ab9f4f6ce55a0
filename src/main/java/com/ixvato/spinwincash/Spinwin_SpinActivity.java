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
import rubikstudio.library.a.a_2;

/**
 * Spin screen: builds the prize wheel, shows the current score and remaining spins, and resets the
 * spin count once per calendar day.
 */
public class Spinwin_SpinActivity extends Activity{

    JSONObject json;
    ImageView play,account;
    LuckyWheelView wheel;
    String winAmount;
    TextView txt1,txt2;
    Typeface typeface;
    SpinWheelDatabase dbHelper;
    List<a_2> prizes = new ArrayList<>();
    TextView title,score,spins;
    ImageView back;
    SharedPreferences.Editor prefsEditor;
    Firebase firebase;
  SharedPreferences prefs;
    int score2=0;
    int spinsLeft;
    /**
     * Spins assumed when nothing is stored under "spins". The daily reset below stores four fewer.
     */
    int defaultSpins=40;
    RelativeLayout spinArea,header;
    LinearLayout spinLayout,coinLayout;

    /**
     * Both ad objects are built with the activity before onCreate, which is all they need at
     * construction.
     */
    StartAppAd interstitialAd = new StartAppAd(this);
    StartAppAd videoAd = new StartAppAd(this);
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinwin_spin);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Firebase.setAndroidContext(this);

        interstitialAd.loadAd(StartAppAd.AdMode.FULLPAGE);
        videoAd.loadAd(StartAppAd.AdMode.VIDEO);
        videoAd.setVideoListener(new SpinVideoCompletedListener(this));


        adView = findViewById(R.id.adView_bnr_2);
        adView.loadAd(ConsentManager.buildAdRequest(this));
        // The StartApp cover banner is hidden only when the AdMob banner is visible at this point.
        // Otherwise both stay as laid out.
        if (adView.getVisibility() == View.VISIBLE) {
            ((Banner) findViewById(R.id.startAppCover)).hideBanner();
        }

        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        play = (ImageView) findViewById(R.id.play);

        spinLayout = (LinearLayout)findViewById(R.id.im_spin);
        coinLayout = (LinearLayout)findViewById(R.id.im_coin);

        spinArea = (RelativeLayout) findViewById(R.id.rl_tmp);
        spinArea.setOnClickListener(new SpinEmptyClickListener(this));
        spinArea.setOnTouchListener(new SpinFirstTouchListener(this));


        //set margin and size
        LinearLayout.LayoutParams coinParams = new LinearLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*476/1080,
                getResources().getDisplayMetrics().heightPixels*163/1920
        );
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


        account = (ImageView) findViewById(R.id.acc);
        account.setOnTouchListener(new SpinSecondTouchListener(this));

        spins = (TextView) findViewById(R.id.spins);
        // This root reference is replaced by the per-user path near the end of onCreate.
        firebase = new Firebase(getString(R.string.firebase_url));

        prefs = getSharedPreferences("my_sp", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        dbHelper = new SpinWheelDatabase(Spinwin_SpinActivity.this);
        try {
            // An IOException is only printed. Setup goes on, and the score query below then uses
            // whatever database is there.
            dbHelper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }



        // The key uses the default locale and time zone, so the month abbreviation and day
        // boundary follow the device. Example: "spin05-Mar-2024".
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c);

        boolean isFirstOpen = prefs.getBoolean("spin" + formattedDate, true);
        // The first open on a new calendar day sets spins to 40 - 4 = 36, whatever was left the
        // day before. Later opens that day keep the stored count.
        if (isFirstOpen) {
            prefsEditor.putBoolean("spin" + formattedDate, false);
            prefsEditor.putInt("spins",defaultSpins-4);
            // commit writes synchronously, so the read just below sees the reset value.
            prefsEditor.commit();
        }

        spinsLeft= prefs.getInt("spins",defaultSpins);
        spins.setText(""+spinsLeft);


        header = (RelativeLayout) findViewById(R.id.header);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*1080/1080,
                (getResources().getDisplayMetrics().heightPixels)*160/1920
        );

        header.setLayoutParams(headerParams);


        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new SpinBackClickListener(this));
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


        title = (TextView) findViewById(R.id.title);
        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        title.setTypeface(typeface);
        txt1.setTypeface(typeface);
        txt2.setTypeface(typeface);
        score=(TextView) findViewById(R.id.score);
        score.setTypeface(typeface);
        spins.setTypeface(typeface);


        wheel = (LuckyWheelView) findViewById(R.id.luckyWheel);
        wheel.setOnTouchListener(new SpinThirdTouchListener(this));

        // 35 entries, added in this order. The colours repeat every five entries. randomIndex
        // works with this list's size.
        a_2 item = new a_2();
        item.a = "0";
        item.c = R.drawable.arrow;
        item.d = Color.parseColor("#ff0000");
        prizes.add(item);

        a_2 item2 = new a_2();
        item2.a = "6";
        item2.c = R.drawable.arrow;
        item2.d = Color.parseColor("#ffcc00");
        prizes.add(item2);

        a_2 item3 = new a_2();
        item3.a = "3";
        item3.c = R.drawable.arrow;
        item3.d = Color.parseColor("#007d3d");
        prizes.add(item3);

        a_2 item4 = new a_2();
        item4.a = "19";
        item4.c = R.drawable.arrow;
        item4.d = Color.parseColor("#0090ff");
        prizes.add(item4);

        a_2 item5 = new a_2();
        item5.a = "5";
        item5.c = R.drawable.arrow;
        item5.d = Color.parseColor("#a600ca");
        prizes.add(item5);

        a_2 item6 = new a_2();
        item6.a = "0";
        item6.c = R.drawable.arrow;
        item6.d = Color.parseColor("#ff0000");
        prizes.add(item6);

        a_2 item7 = new a_2();
        item7.a = "2";
        item7.c = R.drawable.arrow;
        item7.d = Color.parseColor("#ffcc00");
        prizes.add(item7);

        a_2 item8 = new a_2();
        item8.a = "3";
        item8.c = R.drawable.arrow;
        item8.d = Color.parseColor("#007d3d");
        prizes.add(item8);

        a_2 item9 = new a_2();
        item9.a = "17";
        item9.c = R.drawable.arrow;
        item9.d = Color.parseColor("#0090ff");
        prizes.add(item9);

        a_2 item10 = new a_2();
        item10.a = "5";
        item10.c = R.drawable.arrow;
        item10.d = Color.parseColor("#a600ca");
        prizes.add(item10);

        a_2 item11 = new a_2();
        item11.a = "15";
        item11.c = R.drawable.arrow;
        item11.d = Color.parseColor("#ff0000");
        prizes.add(item11);

        a_2 item12 = new a_2();
        item12.a = "8";
        item12.c = R.drawable.arrow;
        item12.d = Color.parseColor("#ffcc00");
        prizes.add(item12);

        a_2 item13 = new a_2();
        item13.a = "3";
        item13.c = R.drawable.arrow;
        item13.d = Color.parseColor("#007d3d");
        prizes.add(item13);

        a_2 item14 = new a_2();
        item14.a = "6";
        item14.c = R.drawable.arrow;
        item14.d = Color.parseColor("#0090ff");
        prizes.add(item14);

        a_2 item15 = new a_2();
        item15.a = "5";
        item15.c = R.drawable.arrow;
        item15.d = Color.parseColor("#a600ca");
        prizes.add(item15);

        a_2 item16 = new a_2();
        item16.a = "0";
        item16.c = R.drawable.arrow;
        item16.d = Color.parseColor("#ff0000");
        prizes.add(item16);

        a_2 item17 = new a_2();
        item17.a = "8";
        item17.c = R.drawable.arrow;
        item17.d = Color.parseColor("#ffcc00");
        prizes.add(item17);

        a_2 item18 = new a_2();
        item18.a = "3";
        item18.c = R.drawable.arrow;
        item18.d = Color.parseColor("#007d3d");
        prizes.add(item18);

        a_2 item19 = new a_2();
        item19.a = "10";
        item19.c = R.drawable.arrow;
        item19.d = Color.parseColor("#0090ff");
        prizes.add(item19);

        a_2 item20 = new a_2();
        item20.a = "5";
        item20.c = R.drawable.arrow;
        item20.d = Color.parseColor("#a600ca");
        prizes.add(item20);

        a_2 item21 = new a_2();
        item21.a = "0";
        item21.c = R.drawable.arrow;
        item21.d = Color.parseColor("#ff0000");
        prizes.add(item21);

        a_2 item22 = new a_2();
        item22.a = "16";
        item22.c = R.drawable.arrow;
        item22.d = Color.parseColor("#ffcc00");
        prizes.add(item22);

        a_2 item23 = new a_2();
        item23.a = "3";
        item23.c = R.drawable.arrow;
        item23.d = Color.parseColor("#007d3d");
        prizes.add(item23);

        a_2 item24 = new a_2();
        item24.a = "1";
        item24.c = R.drawable.arrow;
        item24.d = Color.parseColor("#0090ff");
        prizes.add(item24);

        a_2 item25 = new a_2();
        item25.a = "25";
        item25.c = R.drawable.arrow;
        item25.d = Color.parseColor("#a600ca");
        prizes.add(item25);

        a_2 item26 = new a_2();
        item26.a = "0";
        item26.c = R.drawable.arrow;
        item26.d = Color.parseColor("#ff0000");
        prizes.add(item26);

        a_2 item27 = new a_2();
        item27.a = "4";
        item27.c = R.drawable.arrow;
        item27.d = Color.parseColor("#ffcc00");
        prizes.add(item27);

        a_2 item28 = new a_2();
        item28.a = "9";
        item28.c = R.drawable.arrow;
        item28.d = Color.parseColor("#007d3d");
        prizes.add(item28);

        a_2 item29 = new a_2();
        item29.a = "22";
        item29.c = R.drawable.arrow;
        item29.d = Color.parseColor("#0090ff");
        prizes.add(item29);

        a_2 item30 = new a_2();
        item30.a = "5";
        item30.c = R.drawable.arrow;
        item30.d = Color.parseColor("#a600ca");
        prizes.add(item30);

        a_2 item31 = new a_2();
        item31.a = "0";
        item31.c = R.drawable.arrow;
        item31.d = Color.parseColor("#ff0000");
        prizes.add(item31);

        a_2 item32 = new a_2();
        item32.a = "21";
        item32.c = R.drawable.arrow;
        item32.d = Color.parseColor("#ffcc00");
        prizes.add(item32);

        a_2 item33 = new a_2();
        item33.a = "3";
        item33.c = R.drawable.arrow;
        item33.d = Color.parseColor("#007d3d");
        prizes.add(item33);

        a_2 item34 = new a_2();
        item34.a = "12";
        item34.c = R.drawable.arrow;
        item34.d = Color.parseColor("#0090ff");
        prizes.add(item34);

        a_2 item35 = new a_2();
        item35.a = "5";
        item35.c = R.drawable.arrow;
        item35.d = Color.parseColor("#a600ca");
        prizes.add(item35);


        wheel.setData(prizes);
        wheel.setRound(5);
        wheel.setFocusable(false);
        wheel.setFocusableInTouchMode(false);


        // Row 1 holds the score. With no row, the score text and score2 stay at their defaults.
        // parseInt throws if the stored value is not an integer.
        Cursor cursor = dbHelper.getScore(1);
        if(cursor.moveToFirst()) {
            score.setText(""+cursor.getString(cursor.getColumnIndex("score")));
            score2=Integer.parseInt(cursor.getString(cursor.getColumnIndex("score")));
        }
        cursor.close();

        play.setOnClickListener(new SpinButtonClickListener(this));

        wheel.setLuckyRoundItemSelectedListener(new SpinWheelResultListener(this));


        String username = prefs.getString("user","me");

        // Per-user path, replacing the root reference set earlier. "me" is used when no user name
        // has been saved.
        firebase = new Firebase(getString(R.string.firebase_url) + "users/" + username);

        // Checked after all setup. Without a connection a toast is shown and the activity
        // finishes.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this,  "No internet connection", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty so the hardware back key does nothing. Leaving the screen goes through
     * exitScreen.
     */
    @Override
    public void onBackPressed() {
        // The hardware back key is ignored on this screen.
    }

    // Performs the default back navigation that onBackPressed suppresses.
    void exitScreen() {
        // Calls Activity's own back handling directly, skipping the empty override above.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Only the interstitial gets these lifecycle calls. The video ad does not.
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
     * Returns a value from 0 to size-2. With the 35 entries above that is 0..33. nextInt needs a
     * positive bound, so a list with fewer than two entries makes it throw.
     */
    final int randomIndex() {
        int random=0;
        Random rand = new Random();

        random = rand.nextInt(prizes.size() - 1) + 0;

        return random;
    }


    /**
     * Shows the win dialog for winAmount and sizes its parts against the 1080x1920 design.
     */
    public void showWinDialog() {

        View view = getLayoutInflater().inflate(R.layout.spinwin_win_dialog, null);
        Dialog dialog=new Dialog(this,R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // -1 is MATCH_PARENT, so the dialog window fills the screen and main_lay is centred inside
        // it.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Not shown while the activity is finishing, because a window cannot be added for a
        // finishing activity. The views are inflated either way, so the layout code below still
        // runs.
        if (!isFinishing()) dialog.show();

        RelativeLayout main_lay = (RelativeLayout) view.findViewById(R.id.main_lay);
        // 887x1283 design units. On a 1080x1920 screen that is exactly 887 by 1283 pixels.
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
                (getResources().getDisplayMetrics().widthPixels)*887/1080,
                (getResources().getDisplayMetrics().heightPixels)*1283/1920
        );
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_lay.setLayoutParams(mainParams);

        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
        TextView title=(TextView)view.findViewById(R.id.title);
        TextView msg=(TextView)view.findViewById(R.id.msg);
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

        ImageView ok=(ImageView)view.findViewById(R.id.ok);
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
        // The message sits above the OK button, so that button's id must stay R.id.ok in the
        // dialog layout.
        msgParams.addRule(RelativeLayout.ABOVE, R.id.ok);
        msgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        msg.setLayoutParams(msgParams);
    }



    /**
     * Sets a repeating broadcast to Spinwin_AlarmReceiver, first due at 00:00:10 today.
     */
    public void scheduleDailyAlarm() {

        Calendar updateTime = Calendar.getInstance();
        updateTime.setTimeInMillis(System.currentTimeMillis());
        // The time is set to today's midnight plus ten seconds. That is usually already past, and
        // AlarmManager fires a past trigger time right away.
        updateTime.set(Calendar.HOUR_OF_DAY, 0);
        updateTime.set(Calendar.MINUTE, 0);
        updateTime.set(Calendar.SECOND, 10);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, Spinwin_AlarmReceiver.class);
        // The same request code and FLAG_UPDATE_CURRENT give one PendingIntent each time. Calling
        // this again replaces the alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC does not wake the device. A trigger due while asleep is delivered at the next
        // wake-up.
        alarmManager.setRepeating(AlarmManager.RTC, updateTime.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pi);
    }



}
