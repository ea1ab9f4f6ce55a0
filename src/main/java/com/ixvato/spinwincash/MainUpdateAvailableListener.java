/*
 * Checks Play in-app update info and acts only when an update is available and the immediate type
 * is allowed. In that case it starts the full-screen update flow with request code 1001, whose
 * result returns to the main activity.
 */
package com.ixvato.spinwincash;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

class MainUpdateAvailableListener implements OnSuccessListener<AppUpdateInfo> {
    final Spinwin_MainActivity activity;

    MainUpdateAvailableListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            Log.e("MainActivity", "Update Awailable ");
            try {
                // A SendIntentException here is only printed, so the app keeps running on the
                // current version and this listener does not retry.
                this.activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this.activity, 1001);
                Log.e("MainActivity", "Update Started");
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
