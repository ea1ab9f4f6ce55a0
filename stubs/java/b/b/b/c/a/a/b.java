// Stand-in for the Play Core AppUpdateManager (obfuscated name kept): an app-store stand-in
// whose update availability is a process-wide setting (1 = no update unless a test sets it).
package b.b.b.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import b.b.b.c.a.e.e;

public class b {
    private static volatile int availability = 1;

    private b() {
    }

    public static b create(Context context) {
        return new b();
    }

    /** For tests: the availability that later update checks report. */
    public static void setAvailability(int value) {
        availability = value;
    }

    /** getAppUpdateInfo */
    public e<a_2> b() {
        return new e<>(new a_2(availability));
    }

    /** startUpdateFlowForResult: opens the app's store page. */
    public void a(a_2 info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.b(updateType)) {
            throw new IntentSender.SendIntentException("No update available");
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }
}
