// Stand-in for Firebase Messaging's FirebaseMessaging: no push server here, it hands out a local registration token.
package com.google.firebase.messaging;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** Instance-id source; none here, so callers fetch the token on {@link #h}. */
    public s7.a_2 b;
    /** The messaging executor: one background thread that token fetches run on. */
    public final Executor h = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging");
        thread.setDaemon(true);
        return thread;
    });
    private boolean autoInitEnabled;
    private String token;

    /** The shared instance. */
    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Turns automatic initialisation on or off. */
    public synchronized void g(boolean enable) {
        autoInitEnabled = enable;
    }

    /** This install's registration token, made on first use and the same afterwards. */
    public synchronized String localToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
