/*
 * Sets up the menu screen on start. It stores the user name, first-start date and invite id,
 * copies the bundled database, wires the buttons and schedules the daily reminder. With no network
 * it stops after a blocking dialog. Otherwise it loads the score, handles an incoming invite link,
 * builds the user's short invite link, checks for an app update and runs the ad consent check
 * until it is marked done. Results come back through listener objects that use the package-visible
 * fields and methods here.
 */
package com.ixvato.spinwincash;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.firebase.client.Firebase;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.ixvato.spinwincash.noti.AlarmReceiver;
import com.ixvato.spinwincash.noti.NotificationHelper;
import com.ixvato.spinwincash.noti.ReminderPreferences;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ads.consent.ConsentManager;

/**
 * Main menu: keeps the signed-in user, loads the user's score from the database, rewards invites
 * and offers start, invite, privacy policy, more apps and rate.
 */
public class Spinwin_MainActivity extends Activity {

    /**
     * Serves as the short-link domain prefix and as the base of both the long invite link and the
     * privacy page address.
     */
    static final String LINK_DOMAIN = "https://ixvato.page.link";
    static final String PUBLISHER_ID = "pub-3940256099942544";

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SpinWheelDatabase dataStore;
    /**
     * count holds the score loaded from the database; the tests wait on it after the load.
     */
    int count, sequence;
    String inviteId;
    Uri inviteUri;
    AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spinwin_main_activity);
        Firebase.setAndroidContext(this);

        prefs = getSharedPreferences("my_sp", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        String userName = getIntent().getStringExtra("userName");
        // Only a launching intent that carries userName changes the stored user; otherwise the
        // saved one is kept.
        if (userName != null) {
            prefsEditor.putString("user", userName);
        }
        // Written on the very first start only, and never overwritten afterwards.
        if (!prefs.contains("f_date")) {
            prefsEditor.putString("f_date", new SimpleDateFormat("dd/M/yyyy HH:mm:ss").format(new Date()));
        }
        // Falls back to "me" when no user was ever given, so the database path below always has a
        // key.
        String user = userName != null ? userName : prefs.getString("user", "me");
        // The invite id defaults to the user name the first time and then stays the same, even if
        // the user name changes later.
        inviteId = prefs.getString("my_invite_id", user);
        prefsEditor.putString("my_invite_id", inviteId);
        // Committed now so the listeners started below read the new values.
        prefsEditor.commit();

        dataStore = new SpinWheelDatabase(this);
        // A failed copy is only logged and the screen keeps loading.
        try {
            dataStore.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        findViewById(R.id.start).setOnClickListener(new MainSpinStartListener(this));
        findViewById(R.id.invite).setOnClickListener(new MainActivityClickListener(this));
        findViewById(R.id.privacy).setOnClickListener(new MainPrivacyListener(this));
        findViewById(R.id.more_apps).setOnClickListener(new MainMoreAppsListener(this));
        findViewById(R.id.rate).setOnClickListener(new MainRateAppListener(this));

        ReminderPreferences reminder = new ReminderPreferences(this);
        NotificationHelper.scheduleReminder(this, AlarmReceiver.class, reminder.getHour(), reminder.getMinute());

        // Everything above runs even offline; everything below needs the network.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AlertDialog alert = new AlertDialog.Builder(this).setTitle("No internet connection")
                    .setMessage("Turn on mobile data or Wi-Fi to play.").setCancelable(false).create();
            // The dialog can't be cancelled, so the user must choose Settings or Exit; both
            // listeners get the dialog.
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "Settings", new MainWirelessSettingsListener(this, alert));
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Exit", new MainExitListener(this, alert));
            alert.show();
            return;
        }

        // A single read of this user's record, with the snapshot going to MainScoreLoadListener.
        new Firebase(getString(R.string.firebase_url) + "users/" + user)
                .addListenerForSingleValueEvent(new MainScoreLoadListener(this));

        // Reads an invite link carried by the launching intent, if there is one.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new DynamicLinkListener(this))
                .addOnFailureListener(this, new MainDynamicLinkErrorListener(this));

        // The long link carries this user's invite id in the invitedby query parameter.
        Uri link = Uri.parse(LINK_DOMAIN + "/?invitedby=" + inviteId);
        // inviteUri starts as the saved short link, or as the long link before any short link has
        // been stored.
        inviteUri = Uri.parse(prefs.getString("slink", link.toString()));
        // The short link is requested on every start. MainShortLinkListener gets the result, and
        // separate listeners handle failure and cancellation.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(link).setDomainUriPrefix(LINK_DOMAIN)
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new MainShortLinkListener(this))
                .addOnFailureListener(this, new MainDynamicLinkFailureListener(this))
                .addOnCanceledListener(this, new MainCancelListener(this));

        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainUpdateAvailableListener(this));

        // Once this flag is set, the check is skipped on later starts and the stored ad choice
        // keeps applying.
        if (!prefs.getBoolean("consent_done", false)) {
            // debug is off, and the privacy page lives under the link domain.
            new ConsentManager(this, PUBLISHER_ID, LINK_DOMAIN + "/privacy", false)
                    .checkConsent(new MainAdClosedListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when onCreate returned early for lack of network, so the update check is skipped in
        // that case.
        if (appUpdateManager != null) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new MainUpdateResumeListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on every press; the yes and no listeners get it so they can close
        // it.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.spinwin_exit_dialog);
        dialog.findViewById(R.id.yes).setOnClickListener(new MainExitDialogListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new MainDismissListener(this, dialog));
        dialog.show();
    }

    final void inviteThroughIntent(String link) {
        InviteClickListener.share(this, link);
    }

    /**
     * Sets the flag that onCreate checks, so the consent check is skipped on later starts.
     */
    final void saveConsentDone() {
        prefsEditor.putBoolean("consent_done", true);
        prefsEditor.commit();
    }

    // Credits the users whose invite id is the given one
    final void findUsersByInviteId(String id) {
        // Queries all users and filters on my_invite_id, so every record with that id matches.
        // MainScoreSyncListener gets the users reference to write scores back.
        Firebase users = new Firebase(getString(R.string.firebase_url) + "users");
        users.orderByChild("my_invite_id").equalTo(id)
                .addListenerForSingleValueEvent(new MainScoreSyncListener(this, users));
    }
}
