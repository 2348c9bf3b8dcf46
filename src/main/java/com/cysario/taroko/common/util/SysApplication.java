package com.cysario.taroko.common.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that register themselves, so that exit() can close them all at once.
 * They are held weakly, so a destroyed activity that was never closed here can still be collected.
 */
public class SysApplication {
    private static SysApplication sInstance;

    private final List<WeakReference<Activity>> mActivityList = new ArrayList<>();

    private SysApplication() {
    }

    public static synchronized SysApplication getInstance() {
        if (sInstance == null) {
            sInstance = new SysApplication();
        }
        return sInstance;
    }

    /**
     * Registering the same activity twice keeps one entry; entries already collected are dropped.
     */
    public synchronized void addActivity(Activity activity) {
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            Activity registered = mActivityList.get(i).get();
            if (registered == null) {
                mActivityList.remove(i);
            } else if (registered == activity) {
                return;
            }
        }
        mActivityList.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every registered activity that is still open and empties the list.
     */
    public synchronized void exit() {
        for (WeakReference<Activity> reference : mActivityList) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityList.clear();
    }
}
