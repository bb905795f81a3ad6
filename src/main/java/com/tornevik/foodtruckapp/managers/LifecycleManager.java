/*
 * Keeps a count of activities between onResume and onPause, raised and lowered by those two
 * callbacks; every other callback is empty. register must run before any activity resumes, or a
 * pause with no counted resume drives the count below zero.
 */
package com.tornevik.foodtruckapp.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's resumed activities, so the app can tell whether it is in the foreground.
 */
public class LifecycleManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile so that isActivityResumed called from another thread sees the latest count.
     */
    private volatile int resumed;

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    public boolean isActivityResumed() {
        // During a switch the old activity pauses before the new one resumes, so this can briefly
        // be false.
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
