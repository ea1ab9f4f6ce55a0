/*
 * Handles the result of a pending dynamic-link lookup for the main activity and grants a one-time
 * invite reward when the link carries an "invitedby" query parameter. The reward path reads the
 * stored score from the activity's data store and adds a random bonus. It then writes the new
 * total back locally and to the user's Firebase "score" node, and passes the referrer id to the
 * activity's findUsersByInviteId. The preference keys "invitedby" and "rewarded" record the
 * redemption, so later links are refused.
 */
package com.ixvato.spinwincash;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.util.Random;

class DynamicLinkListener implements OnSuccessListener<PendingDynamicLinkData> {
    final Spinwin_MainActivity activity;

    DynamicLinkListener(Spinwin_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        // Get deep link from result (may be null if no link is found)
        Uri deepLink = null;
        if (pendingDynamicLinkData != null) {
            deepLink = pendingDynamicLinkData.getLink();

        }


        // Handle the deep link.
        if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
            String referrerUid = deepLink.getQueryParameter("invitedby");
            Log.e("MainActivity", activity.prefs.getString("invitedby", "Not referred"));
            // A link carrying the user's own invite id is refused.
            if (referrerUid.equals(activity.inviteId)) {
                Toast.makeText(activity, "You Have Already Redeemed", Toast.LENGTH_SHORT).show();

            } else {
                // Both checks must pass: a referrer different from the stored one and no earlier
                // reward. Once "rewarded" is true, every later link lands in the else branch.
                if (!activity.prefs.getString("invitedby", "").equals(referrerUid) && !activity.prefs.getBoolean("rewarded", false)) {
                    activity.prefsEditor.putString("invitedby", referrerUid);
                    activity.prefsEditor.putBoolean("rewarded", true);
                    activity.prefsEditor.apply();


                    //Reward Coins
                    Cursor cr = activity.dataStore.getScore(1);
                    if (cr.moveToFirst()) {
                        // If no row for id 1 exists, sequence keeps whatever value the activity
                        // already held.
                        activity.sequence = Integer.parseInt(cr.getString(cr.getColumnIndex("score")));
                    }
                    cr.close();

                    // nextInt(250) yields 0 to 249, so the bonus runs from 100 to 349; a draw of
                    // 42 gives 142 coins.
                    int randomNum = new Random().nextInt(250) + 100;
                    activity.sequence = activity.sequence + randomNum;
                    activity.dataStore.updateScore(activity.sequence + "", "1");
                    String username = activity.prefs.getString("user", "me");
                    Firebase firebase = new Firebase(activity.getString(R.string.firebase_url) + "users/" + username);
                    firebase.child("score").setValue(activity.sequence);
                    Toast.makeText(activity, "You Received : " + randomNum, Toast.LENGTH_SHORT).show();

                    activity.findUsersByInviteId(referrerUid);



                } else {
                    Toast.makeText(activity, "You Have Already Redeemed", Toast.LENGTH_SHORT).show();
                }
            }


        } else {
            Log.d("MainActivity", "getDynamicLink: no link found");
        }

    }
}
