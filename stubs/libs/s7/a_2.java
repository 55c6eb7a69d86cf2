// Stand-in for Firebase's instance-id source: hands out the messaging's local registration token as a task.
package s7;

import com.google.firebase.messaging.FirebaseMessaging;

import y4.i0_2;
import y5.i_2;
import y5.j_2;

public class a_2 {
    private final FirebaseMessaging messaging;

    public a_2(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    /** The registration token, fetched on the messaging executor. */
    public i_2<String> b() {
        j_2<String> source = new j_2<>();
        messaging.h.execute(new i0_2(messaging, source, 3));
        return source.a;
    }
}
