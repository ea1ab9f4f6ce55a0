// Stand-in for the Play Core AppUpdateInfo (obfuscated name kept).
package b.b.b.c.a.a;

public class a_2 {
    private final int availability;

    public a_2(int availability) {
        this.availability = availability;
    }

    /** updateAvailability: 1 = no update, 2 = update available, 3 = developer-triggered update in progress. */
    public int a() {
        return availability;
    }

    /** isUpdateTypeAllowed: allowed only when an update is available or in progress. */
    public boolean b(int updateType) {
        return availability == 2 || availability == 3;
    }
}
