/*
 * Process-wide singleton that remembers the current Activity through a weak reference, so holding
 * it here does not stop a finished Activity from being garbage collected. getCurrentActivity
 * returns null before any set, and after the Activity has been collected.
 */
package com.cysario.taroko.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CurrentActivityManager {
    private static CurrentActivityManager sInstance = new CurrentActivityManager();

    private WeakReference<Activity> sCurrentActivityWeakRef;

    private CurrentActivityManager() {

    }

    public static CurrentActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        if (sCurrentActivityWeakRef != null) {
            Activity activity = sCurrentActivityWeakRef.get();
            return activity;
        }
        else {
            return null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }
}
