/*
 * At process start, keeps the Application in the static instance field and registers
 * LifecycleCallbacksListener. It then starts eService and makes two further setup calls.
 */
package com.welmero.software.eBallotPro;

import a0.k_2;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import app.listeners.AppInitListener;
import app.listeners.LifecycleCallbacksListener;

public class MyApplication extends Application {

    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new LifecycleCallbacksListener(this));
        // Any exception in these three steps is swallowed and skips the steps after it. instance
        // and the lifecycle callbacks are already set by then. On Android 8 and later,
        // startService throws IllegalStateException when a background start is not allowed.
        try {
            this.startService(new Intent(this, eService.class));
            k_2.c(this, AppInitListener.INSTANCE);
            FirebaseMessaging.c().g(true);
        } catch (Exception e) {

        }
    }
}
