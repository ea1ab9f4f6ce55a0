// Stand-in for the Play Core AppUpdateInfo.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int availability;

    AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    /** One of the UpdateAvailability values. */
    public int updateAvailability() {
        return availability;
    }

    /** Allowed only when an update is available or in progress. */
    public boolean isUpdateTypeAllowed(int updateType) {
        // updateType is ignored here, while Play Core also checks whether that type of update is
        // allowed.
        return availability == UpdateAvailability.UPDATE_AVAILABLE
                || availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
    }
}
