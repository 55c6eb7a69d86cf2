// Stand-in for Firebase Messaging's FirebaseMessagingService: a Service handing each delivered message to d(), written from this app's calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import z7.v_2;

/**
 * A message is delivered by starting the service with an intent whose extras are the message:
 * "title" and "body" for its notification, any other extras as its data.
 */
public abstract class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        d(new v_2(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with each delivered message; subclasses handle it. */
    public abstract void d(v_2 message);
}
