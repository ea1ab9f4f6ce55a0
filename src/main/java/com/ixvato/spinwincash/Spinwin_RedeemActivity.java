/*
 * Shows the redeem screen: it reads the saved coin total and the saved payment history, highlights
 * one reward row by coin band, and shows how many rupees the coins are worth. onCreate does all
 * the work in one pass. It sets up the AdMob and StartApp ads, scales every view from a 1080x1920
 * reference layout, then reads SharedPreferences "my_sp" and row 1 of SpinWheelDatabase. The rupee
 * text depends on rewardUnlocked, which the coin-band checks must set first. The Paytm button
 * opens the register flow, and showPopup builds the shared full-screen dialog.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ads.consent.ConsentManager;

public class Spinwin_RedeemActivity extends Activity {

	ImageView paytmButton;

	TextView codeText;
	TextView textRow1;
	TextView textRow2;
	TextView textRow3;
	TextView textRow4;
	TextView textRow5;
	TextView textRow6;
	TextView textRow7;
	TextView textRow8;
	TextView textRow9;
	TextView textRow10;
	TextView scoreText;
	TextView titleText;
	TextView helpButton;

	/**
	 * Coin total read from the database in onCreate. It stays 0 when row 1 has no score, which
	 * keeps every reward row unhighlighted.
	 */
	int coins = 0;
	Typeface titleTypeface;
	RelativeLayout headerLayout;
	ImageView backButton;
	/**
	 * Payment history parsed from the "pymnts" preference, a JSON object whose keys map to rupee
	 * amounts.
	 */
	JSONObject payments;
	ImageView logoImage;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Set only by the coin-band checks in onCreate. It decides whether codeText shows the rupee
	 * value or the 5000-coin target.
	 */
	boolean rewardUnlocked = false;
	InterstitialAd fullScreenAd;
	SpinWheelDatabase dbHelper;
	Firebase firebase_ref;
	private AdView mAdView;
	/**
	 * Built with the activity as context during construction, so the lifecycle forwarding below
	 * works on this same instance.
	 */
	StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onBackPressed() {
		// Passes the back press to StartApp before the activity handles it.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spinwin_redeem);
		// Keeps the display awake while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Firebase.setAndroidContext(this);
		dbHelper = new SpinWheelDatabase(this);
		startAppAd.loadAd();
		fullScreenAd = new InterstitialAd(this);
		fullScreenAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
		fullScreenAd.setAdListener(new FullScreenAdLoadedListener(fullScreenAd));
		// The interstitial request goes through ConsentManager, the same as the banner below.
		fullScreenAd.loadAd(ConsentManager.buildAdRequest(this));

		mAdView = findViewById(R.id.adView_bnr_4);
		mAdView.loadAd(ConsentManager.buildAdRequest(this));
		// When the AdMob banner is visible, the StartApp banner is hidden so only one banner takes
		// the slot.
		if (mAdView.getVisibility() == View.VISIBLE) {
			Banner sAdBanner = findViewById(R.id.startAppBanner1);
			sAdBanner.hideBanner();
		}
		codeText = findViewById(R.id.code_text);

		textRow1 = findViewById(R.id.txt1);
		textRow2 = findViewById(R.id.txt2);
		textRow3 = findViewById(R.id.txt3);
		textRow4 = findViewById(R.id.txt4);
		textRow5 = findViewById(R.id.txt5);
		textRow6 = findViewById(R.id.txt6);
		textRow7 = findViewById(R.id.txt7);
		textRow8 = findViewById(R.id.txt8);
		textRow9 = findViewById(R.id.txt9);
		textRow10 = findViewById(R.id.txt10);

		scoreText = findViewById(R.id.score);
		TextView txt_hist = findViewById(R.id.txt_history);
		helpButton = findViewById(R.id.help);

		helpButton.setOnClickListener(new RedeemHistoryClickListener(this));

		// LAYOUT PROPORTIONS

		LinearLayout.LayoutParams lp_update = new LinearLayout.LayoutParams(
				(510 * getResources().getDisplayMetrics().widthPixels) / 1080,
				(103 * getResources().getDisplayMetrics().heightPixels) / 1920);

		lp_update.setMargins((10 * getResources().getDisplayMetrics().widthPixels) / 1080, 0,
				(10 * getResources().getDisplayMetrics().widthPixels) / 1080, 0);

		// All ten rows share one LayoutParams instance scaled from 510x103 on a 1080x1920
		// reference. On a 720x1280 screen each row is 340x68 px, with side margins of 10*720/1080
		// = 6 px.
		textRow1.setLayoutParams(lp_update);
		textRow2.setLayoutParams(lp_update);
		textRow3.setLayoutParams(lp_update);
		textRow4.setLayoutParams(lp_update);
		textRow5.setLayoutParams(lp_update);
		textRow6.setLayoutParams(lp_update);
		textRow7.setLayoutParams(lp_update);
		textRow8.setLayoutParams(lp_update);
		textRow9.setLayoutParams(lp_update);
		textRow10.setLayoutParams(lp_update);

		Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));
		codeText.setTypeface(face);
		textRow1.setTypeface(face);
		textRow2.setTypeface(face);
		textRow3.setTypeface(face);
		textRow4.setTypeface(face);
		textRow5.setTypeface(face);
		textRow6.setTypeface(face);
		textRow7.setTypeface(face);
		textRow8.setTypeface(face);
		textRow9.setTypeface(face);
		textRow10.setTypeface(face);

		// A missing "pymnts" key falls back to "{}". That parses to an empty object, so the
		// history loop then appends nothing.
		prefs = getSharedPreferences("my_sp", MODE_PRIVATE);
		String strPays = prefs.getString("pymnts", "{}");
		try {
			payments = new JSONObject(strPays);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Each history entry becomes one line, "key : Rs. amount". A value that fails to read is
		// logged and skipped, and the loop goes on to the next key.
		Iterator<?> keys = payments.keys();

		while (keys.hasNext()) {
			try {
				String key = (String) keys.next();

				txt_hist.append(key + " : Rs. " + payments.get(key).toString() + "\n");

			} catch (JSONException ex) {
				ex.printStackTrace();
			}

		}

		logoImage = findViewById(R.id.logo);

		RelativeLayout.LayoutParams lp_logo = new RelativeLayout.LayoutParams(
				(368 * getResources().getDisplayMetrics().widthPixels) / 1080,
				(431 * getResources().getDisplayMetrics().heightPixels) / 1920);

		// Sits the logo below the header and centres it horizontally, 80/1920 of the screen height
		// down.
		lp_logo.addRule(RelativeLayout.BELOW, R.id.header);
		lp_logo.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_logo.setMargins(0, ((80 * getResources().getDisplayMetrics().heightPixels) / 1920), 0, 0);

		logoImage.setLayoutParams(lp_logo);

		try {

			// The database must be created before getScore is queried. An IOException here is only
			// logged.
			dbHelper.createDatabase();

		} catch (IOException ioe) {

			ioe.printStackTrace();

		}
		// Only the first row of the row-1 query is used. The score column holds text, which is
		// parsed to an int, and the cursor is closed straight away.
		Cursor cur_score = dbHelper.getScore(1);
		if (cur_score.moveToFirst()) {
			coins = Integer.parseInt(cur_score.getString(cur_score.getColumnIndex("score")));
		}
		cur_score.close();

		scoreText.setText("Coins :" + coins);

		// The bands do not overlap, so at most one row turns green. 5000–5999 marks textRow1,
		// 6000–6999 textRow6, 7000–7999 textRow4, 8000–8999 textRow7, 9000–9999 textRow8 and
		// 10000–10999 textRow9. For example, 7400 coins only marks textRow4.
		if ((coins >= 5000) && (coins < 6000)) {
			textRow1.setBackgroundResource(R.drawable.redeem_green);
			rewardUnlocked = true;

		}
		if ((coins >= 6000) && (coins < 7000)) {
			textRow6.setBackgroundResource(R.drawable.redeem_green);
			rewardUnlocked = true;
		}
		if ((coins >= 7000) && (coins < 8000)) {
			textRow4.setBackgroundResource(R.drawable.redeem_green);
			rewardUnlocked = true;
		}
		if ((coins >= 8000) && (coins < 9000)) {
			textRow7.setBackgroundResource(R.drawable.redeem_green);
			rewardUnlocked = true;
		}
		if ((coins >= 9000) && (coins < 10000)) {
			textRow8.setBackgroundResource(R.drawable.redeem_green);
			rewardUnlocked = true;
		}
		if ((coins >= 10000) && (coins < 11000)) {
			textRow9.setBackgroundResource(R.drawable.redeem_green);
			rewardUnlocked = true;
		}
		// This band has no upper bound, so any total from 11000 up marks textRow10.
		if (coins >= 11000) {
			textRow10.setBackgroundResource(R.drawable.redeem_green);
			rewardUnlocked = true;
		}

		titleText = findViewById(R.id.title);
		titleTypeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
		titleText.setTypeface(titleTypeface);

		headerLayout = findViewById(R.id.header);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				(1080 * getResources().getDisplayMetrics().widthPixels) / 1080,
				(160 * getResources().getDisplayMetrics().heightPixels) / 1920);
		headerLayout.setLayoutParams(lp);

		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new RedeemBackClickListener(this));

		// Both sides use widthPixels, so the back button stays square at 90/1080 of the screen
		// width, which is 60 px on a 720-wide screen.
		RelativeLayout.LayoutParams lp_btn = new RelativeLayout.LayoutParams(
				(90 * getResources().getDisplayMetrics().widthPixels) / 1080,
				(90 * getResources().getDisplayMetrics().widthPixels) / 1080);
		lp_btn.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_btn.setMargins((30 * getResources().getDisplayMetrics().widthPixels) / 1080, 0, 0, 0);
		backButton.setLayoutParams(lp_btn);

		paytmButton = findViewById(R.id.paytm);
		paytmButton.setOnClickListener(new RedeemRegisterClickListener(this));

		// Rupees are 50 for every 5000 coins, using integer division. For example, 7400 coins
		// gives 50*7400/5000 = 74, and 5999 gives 59.
		if (rewardUnlocked) {
			codeText.setText(
					String.format(getString(R.string.code_text), coins, ((50 * coins) / 5000))
				);
		} else {
			// Shown when coins are below 5000, since every coin band starts at 5000.
			codeText.setText("Earn 5000 coins to get 50 Rs. Paytm Cash");
		}

		RelativeLayout.LayoutParams lp_paytm = new RelativeLayout.LayoutParams(
				(518 * getResources().getDisplayMetrics().widthPixels) / 1080,
				(142 * getResources().getDisplayMetrics().heightPixels) / 1920);
		lp_paytm.addRule(RelativeLayout.BELOW, R.id.logo);
		lp_paytm.setMargins((30 * getResources().getDisplayMetrics().widthPixels) / 1080,
				(80 * getResources().getDisplayMetrics().heightPixels) / 1920, 0, 0);

		paytmButton.setLayoutParams(lp_paytm);

		// The same "my_sp" file is read again here, with an editor opened on it, to get the user
		// id for the database path.
		prefs = getSharedPreferences("my_sp", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		String user = (prefs.getString("user", "me"));
		// The remote node is users/<user> under the configured base URL. It falls back to "me"
		// when no user is stored.
		String FIREBASE_URL = getString(R.string.firebase_url) + "users/" + user;

		firebase_ref = new Firebase(FIREBASE_URL);

		// The ad shows here only if it finished loading by the end of onCreate.
		if (fullScreenAd.isLoaded()) {
			fullScreenAd.show();
		}
		// With no network the screen is set up anyway, then a toast is shown and the activity is
		// closed.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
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

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Inflates the shared spinwin_dialog layout into a cancelable dialog that fills the window.
	 * This screen does not set the title or message text, so the layout's own text stays.
	 */
	public void showPopup() {
		LayoutInflater inflater = getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.spinwin_dialog, null);

		Dialog dialog = new Dialog(Spinwin_RedeemActivity.this, R.style.MaterialDialogSheet);
		dialog.setContentView(dialoglayout);
		dialog.setCancelable(true);
		// The window fills the screen, so the centred inner panel decides the visible size.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();

		RelativeLayout rl = dialoglayout.findViewById(R.id.main_lay);
		RelativeLayout.LayoutParams lp_rl = new RelativeLayout.LayoutParams(
				(887 * getResources().getDisplayMetrics().widthPixels) / 1080,
				(1283 * getResources().getDisplayMetrics().heightPixels) / 1920);

		// The inner panel is 887x1283 of the reference size, centred in the full-screen window.
		lp_rl.addRule(RelativeLayout.CENTER_IN_PARENT);

		rl.setLayoutParams(lp_rl);

		Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.font_file1));

		TextView title = dialoglayout.findViewById(R.id.title);

		TextView msg = dialoglayout.findViewById(R.id.msg);

		title.setTypeface(face);
		msg.setTypeface(face);

		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_title.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The title sits 300/1920 of the screen height below the top of the panel.
		lp_title.setMargins(0, (300 * getResources().getDisplayMetrics().heightPixels) / 1920, 0, 0);

		title.setLayoutParams(lp_title);

		ImageView okButton = dialoglayout.findViewById(R.id.ok);

		// The OK listener is given this dialog so the button can close it.
		okButton.setOnClickListener(new RedeemDialogDismissListener(this, dialog));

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
		// Placing the message ABOVE R.id.ok depends on the OK button keeping that id in the same
		// RelativeLayout. It sits 50/1920 of the height above it.
		lp_msg.addRule(RelativeLayout.ABOVE, R.id.ok);
		lp_msg.addRule(RelativeLayout.CENTER_HORIZONTAL);

		msg.setLayoutParams(lp_msg);
	}

}
