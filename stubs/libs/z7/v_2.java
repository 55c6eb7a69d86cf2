// Stand-in for Firebase Messaging's RemoteMessage: a delivered message read from a Bundle, written from this app's calls.
package z7;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class v_2 {
    private static final String TITLE = "title";
    private static final String BODY = "body";

    private final Notification notification;
    private final Map<String, String> data = new LinkedHashMap<>();

    /** Reads "title" and "body" as the notification and every other extra as data. */
    public v_2(Bundle extras) {
        String title = null;
        String body = null;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            String text = value == null ? null : String.valueOf(value);
            if (TITLE.equals(key)) {
                title = text;
            } else if (BODY.equals(key)) {
                body = text;
            } else {
                data.put(key, text);
            }
        }
        notification = extras.containsKey(TITLE) || extras.containsKey(BODY) ? new Notification(title, body) : null;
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
