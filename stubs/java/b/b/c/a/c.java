// Stand-in for the Firebase Dynamic Links PendingDynamicLinkData (obfuscated name kept).
package b.b.c.a;

import android.net.Uri;

public class c {
    private final Uri link;

    c(Uri link) {
        this.link = link;
    }

    /** getLink */
    public Uri a() {
        return link;
    }
}
