/*
 * An activity lifecycle callback whose overrides all have empty bodies, so once registered it
 * records nothing and changes no activity behaviour; it only keeps the constructor's argument.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * ACTIVITY LIFECYCLE CALLBACKS REGISTERED BY MYAPPLICATION. IT HOLDS THE APPLICATION AND TAKES NO
 * ACTION ON ANY EVENT.
 */
public final class LifecycleCallbacksListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Public and final, set once in the constructor; none of the overrides below reads it.
     */
    public final Application application;

    public LifecycleCallbacksListener(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
