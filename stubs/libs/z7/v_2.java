// Stand-in for Firebase Messaging's RemoteMessage: a delivered message read from a Bundle, written from this app's calls.
package z7;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class v_2 {
    private final Notification notification;
    private final Map<String, String> data = new LinkedHashMap<>();

    /** Reads "title" and "body" as the notification and every other extra as data. */
    public v_2(Bundle extras) {
        for (String key : extras.keySet()) {
            if (!key.equals("title") && !key.equals("body")) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        notification = extras.containsKey("title") || extras.containsKey("body")
                ? new Notification(extras.getString("title"), extras.getString("body")) : null;
    }

    /** The message's notification, or null when it has none. */
    public Notification D() {
        return notification;
    }

    /** The message's data, key to value. */
    public Map<String, String> C() {
        return data;
    }

    /** A message's notification part. */
    public static class Notification {
        public final String a;
        public final String b;

        public Notification(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
