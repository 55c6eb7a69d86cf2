// Stand-in for Firebase Messaging's token-fetch job: no push server here, it completes the task with the local token.
package y4;

import com.google.firebase.messaging.FirebaseMessaging;

import y5.j_2;

public final class i0_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final j_2<String> source;

    /** job says which messaging job this is; the app only runs the token fetch (3). */
    public i0_2(FirebaseMessaging messaging, j_2<String> source, int job) {
        this.messaging = messaging;
        this.source = source;
    }

    /** Fetches the registration token into the task source. */
    @Override
    public void run() {
        source.setResult(messaging.localToken());
    }
}
