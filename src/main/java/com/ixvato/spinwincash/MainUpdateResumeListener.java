/*
 * Restarts the immediate update flow when an update it started is still in progress, reusing
 * request code 1001 so the result returns to the same handler as a fresh update.
 */
package com.ixvato.spinwincash;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

class MainUpdateResumeListener implements OnSuccessListener<AppUpdateInfo> {
    final Spinwin_MainActivity activity;

    MainUpdateResumeListener(Spinwin_MainActivity spinwin_mainactivity) {
        this.activity = spinwin_mainactivity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Only DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS restarts the flow; other states, including a
        // new update being available, are handled by MainUpdateAvailableListener.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                this.activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this.activity, 1001);
                Log.e("MainActivity", "Update Resumed");
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
