// Stand-in for androidx NotificationCompat (obfuscated name kept): its builder hands on to
// android.app.Notification.Builder with the channel id.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class l {
    private l() {
    }

    /** NotificationCompat.Builder */
    public static class d {
        private final Notification.Builder builder;

        public d(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** setContentTitle */
        public d c(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public d b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setAutoCancel */
        public d a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setSound */
        @SuppressWarnings("deprecation")
        public d a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        /** setSmallIcon */
        public d b(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        /** setLargeIcon: null means no large icon. */
        public d a(Bitmap largeIcon) {
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }
            return this;
        }

        /** setContentIntent */
        public d a(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        /** build */
        public Notification a() {
            return builder.build();
        }
    }
}
