// Stand-in for AndroidX Core's NotificationCompat.BigTextStyle, written from Messaging's calls.
package a0;

import android.app.Notification;

public class p extends Notification.BigTextStyle {
    /** Sets the text shown when the notification is expanded. */
    public p d(CharSequence text) {
        bigText(text);
        return this;
    }
}
