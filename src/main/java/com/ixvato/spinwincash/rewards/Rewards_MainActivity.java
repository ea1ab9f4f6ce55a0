/*
 * Shows the list of redeem requests fetched from a remote endpoint. onCreate sizes the header and
 * back button to the screen, starts an ad load and calls fetchData, which shows a progress dialog
 * and runs FetchDataTask. The task's result comes back through onFetchResult, which closes the
 * dialog. It then either parses the JSON "data" array into RedeemItem rows for the list or shows
 * the server's "message" in a toast. The progress dialog is a static field shared by every
 * instance of the activity.
 */
package com.ixvato.spinwincash.rewards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvato.spinwincash.R;
import com.firebase.client.Firebase;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rewards_MainActivity extends Activity {
    /**
     * The tag onFetchResult checks for; FetchDataTask always passes 1.
     */
    private final int fetchType = 1;
    /**
     * FetchDataTask appends the package name directly, so this must end with the query parameter's
     * '='.
     */
    String url = "http://rewards-api.example/get/getJson.php?pkgid=";
    private static ProgressDialog progressDialog;
    ArrayList<RedeemItem> items;
    private ListView listView;
    private RewardsAdapter adapter;

    @SuppressLint("StaticFieldLeak")
    private void fetchData() {
        showProgress(this, "Loading...", "Fetching Data", true);

        new FetchDataTask(this).execute();

    }

    public boolean isSuccess(String response) {

        boolean success = false;
        JSONObject m_jObj = null;
        try {
            m_jObj = new JSONObject(response);
            String status = m_jObj.optString("status");
            // Only the exact string "true" counts. optString gives "" when "status" is missing,
            // and a body that is not JSON is caught and reported as a failure.
            if (status.equals("true"))
                success = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return success;
    }


    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Firebase.setAndroidContext(this);
        StartAppAd startApp = new StartAppAd(this);
        startApp.loadAd(new AdLoadedListener(startApp));
        listView = findViewById(R.id.lv);

        TextView title = findViewById(R.id.title);
        title.setTypeface(Typeface.createFromAsset(getAssets(), getString(R.string.font_file)));
        RelativeLayout headerView = findViewById(R.id.header);
        // Sizes are scaled from a 1080×1920 design: the header takes the full width and 160/1920
        // of the screen height, which is 195 px on a 2340-px-tall screen.
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 160 / 1920));


        ImageView btn_back = findViewById(R.id.back);
        btn_back.setOnClickListener(new BackClickListener(this));
        // The back button is a square 90/1080 of the screen width with a left margin of 30/1080,
        // which gives 120 px and 40 px on a 1440-px-wide screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90 / 1080, getResources().getDisplayMetrics().widthPixels * 90 / 1080);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(getResources().getDisplayMetrics().widthPixels * 30 / 1080, 0, 0, 0);
        btn_back.setLayoutParams(params);

        fetchData();


        // isReady is checked right after loadAd was started, so the ad shows here only if it is
        // already ready.
        if (startApp.isReady()) {
            startApp.showAd();
        }
    }

    public static void dismissProgress() {
        try {
            // The field is cleared only when a showing dialog is dismissed. A dialog that exists
            // but is hidden stays in the field, and showProgress reuses it.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (IllegalArgumentException ae) {
            ae.printStackTrace();
        } catch (RuntimeException re) {
            re.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ArrayList<RedeemItem> parseItems(String response) {
        ArrayList<RedeemItem> myList = new ArrayList<>();
        try {

            JSONObject m_jObj = new JSONObject(response);
            String status = m_jObj.getString("status");
            if (status.equals("true")) {
                JSONArray jArray = m_jObj.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    RedeemItem item = new RedeemItem();
                    JSONObject json = jArray.getJSONObject(i);
                    item.setName(json.getString("name"));
                    // JSON "country" becomes the request date and "city" the amount, matching the
                    // labels the adapter prints.
                    item.setRequestDate(json.getString("country"));
                    item.setAmount(json.getString("city"));
                    myList.add(item);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myList;
    }


    public static void showProgress(Context context, String title, String message, boolean cancelable) {
        try {
            // ProgressDialog.show already displays the new dialog; the isShowing check below only
            // redisplays a reused one.
            if (null == progressDialog) {
                progressDialog = ProgressDialog.show(context, title, message);
                progressDialog.setCancelable(cancelable);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (IllegalArgumentException ae) {
            ae.printStackTrace();
        } catch (RuntimeException re) {
            re.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFetchResult(String response, int type) {
        if (type == fetchType) {
            if (isSuccess(response)) {
                dismissProgress();
                items = parseItems(response);
                adapter = new RewardsAdapter(this, items);
                listView.setAdapter(adapter);
            } else {
                dismissProgress();
                String message = parseMessage(response);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public String parseMessage(String response) {

        String message = "No data";
        JSONObject m_jObj = null;
        try {
            m_jObj = new JSONObject(response);
            // getString throws when "message" is missing, so the default "No data" covers that
            // case as well as bodies that are not JSON.
            message = m_jObj.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

}
