// Stand-in for Firebase Dynamic Links: short links are made and resolved locally, in a
// process-wide map; the pending link is the data Uri of the starting intent.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    /** short link -> the long link it stands for */
    private static final Map<String, Uri> SHORT_LINKS = new ConcurrentHashMap<>();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        Uri longLink = SHORT_LINKS.get(data.toString());
        // Any data Uri counts as a link here; Firebase gives null data when the intent holds no
        // Dynamic Link.
        return Tasks.forResult(new PendingDynamicLinkData(longLink != null ? longLink : data));
    }

    public Builder createDynamicLink() {
        return new Builder();
    }

    public static class Builder {
        private String prefix;
        private Uri link;

        private Builder() {
        }

        public Builder setDomainUriPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null) {
                return Tasks.forException(new IllegalArgumentException("No link set"));
            }
            if (prefix == null || prefix.isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("No domain URI prefix set"));
            }
            String base = prefix.endsWith("/") ? prefix.substring(0, prefix.length() - 1) : prefix;
            // Firebase's server picks the suffix; here links with equal string hashes share one
            // short link, and the later one wins.
            String code = Integer.toString(link.toString().hashCode() & 0x7fffffff, 36);
            String shortLink = base + "/" + code;
            SHORT_LINKS.put(shortLink, link);
            return Tasks.forResult(new ShortDynamicLink(Uri.parse(shortLink)));
        }
    }
}
