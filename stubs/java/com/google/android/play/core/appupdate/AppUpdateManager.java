// Stand-in for the Play Core AppUpdateManager: an app-store stand-in whose update availability
// is a process-wide setting (no update unless a test sets it).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    private static volatile int availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    AppUpdateManager() {
    }

    /** For tests: the availability that later update checks report. */
    public static void setAvailability(int value) {
        availability = value;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availability));
    }

    /** Opens the app's store page. */
    public void startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(updateType)) {
            throw new IntentSender.SendIntentException("No update available");
        }
        // Play Core starts its own update flow through an IntentSender; here a plain store-page
        // view intent is started instead.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }
}
