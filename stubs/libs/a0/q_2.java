// Stand-in for AndroidX Core's NotificationCompat.Builder, written from Messaging's calls.
package a0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Collects a notification's parts; a() builds it on the framework's Notification.Builder.
 */
public class q_2 {
    /** The notification in progress: callers set when, icon, defaults and flags on it directly. */
    public Notification s = new Notification();
    /** The intent sent when the notification is tapped. */
    public PendingIntent g;

    private final Context context;
    private final String channelId;
    private CharSequence subText, title, text;
    private Bitmap largeIcon;
    private p style;

    public q_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
    }

    /** Sub text. */
    public q_2 h(CharSequence value) {
        subText = value;
        return this;
    }

    /** Title. */
    public q_2 e(CharSequence value) {
        title = value;
        return this;
    }

    /** Text. */
    public q_2 d(CharSequence value) {
        text = value;
        return this;
    }

    /** Large icon. */
    public q_2 f(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    /** Expanded-view style. */
    public q_2 g(p bigTextStyle) {
        style = bigTextStyle;
        return this;
    }

    /** Builds the notification from everything set so far. */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(s.when)
                .setSmallIcon(s.icon)
                .setSubText(subText)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(largeIcon)
                .setContentIntent(g)
                .setDefaults(s.defaults);
        if (style != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        }
        Notification notification = builder.build();
        notification.when = s.when;
        notification.icon = s.icon;
        notification.defaults = s.defaults;
        notification.flags |= s.flags;
        return notification;
    }
}
