// Stand-in for AndroidX Core's NotificationCompat.Builder, written from Messaging's calls.
package a0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Collects a notification's parts on the framework's Notification.Builder; a() builds it.
 */
public class q_2 {
    /** The notification in progress: callers set when, icon, defaults and flags on it directly. */
    public Notification s = new Notification();
    /** The intent sent when the notification is tapped. */
    public PendingIntent g;

    private final Notification.Builder builder;

    public q_2(Context context, String channelId) {
        builder = new Notification.Builder(context, channelId);
    }

    /** Sub text. */
    public q_2 h(CharSequence value) {
        builder.setSubText(value);
        return this;
    }

    /** Title. */
    public q_2 e(CharSequence value) {
        builder.setContentTitle(value);
        return this;
    }

    /** Text. */
    public q_2 d(CharSequence value) {
        builder.setContentText(value);
        return this;
    }

    /** Large icon. */
    public q_2 f(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    /** Expanded-view style. */
    public q_2 g(p bigTextStyle) {
        builder.setStyle(bigTextStyle);
        return this;
    }

    /** Builds the notification from everything set so far. */
    public Notification a() {
        Notification notification = builder.setWhen(s.when).setSmallIcon(s.icon).setContentIntent(g)
                .setDefaults(s.defaults).build();
        notification.flags |= s.flags;
        return notification;
    }
}
