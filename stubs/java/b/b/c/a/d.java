// Stand-in for the Firebase Dynamic Links ShortDynamicLink (obfuscated name kept).
package b.b.c.a;

import android.net.Uri;

public class d {
    private final Uri shortLink;

    d(Uri shortLink) {
        this.shortLink = shortLink;
    }

    /** getShortLink */
    public Uri i() {
        return shortLink;
    }
}
