// Stand-in for Firebase Messaging's FirebaseMessaging: no push server here, it hands out a local registration token.
package com.google.firebase.messaging;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** Instance-id source; none here, so callers fetch the token on {@link #h}. */
    public s7.a_2 b;
    /** The messaging executor: one background thread that token fetches run on. */
    public final Executor h = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging");
        thread.setDaemon(true);
        return thread;
    });
    private String token;

    /** The shared instance. */
    public static FirebaseMessaging c() {
        return INSTANCE;
    }

    /** Turns automatic initialisation on or off; with no push service here there is nothing to start. */
    public void g(boolean enable) {
    }

    /** This install's registration token, made on first use and the same afterwards (asked on h only). */
    public String localToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
