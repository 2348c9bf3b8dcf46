package com.ixletia.taroko;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GCMPreferences {
    private static final String GCM_PREFS = "gcm";
    private static final String REGISTRATION_ID = "registrationId";
    private static final String APP_VERSION = "appVersion";
    private static final String TAG = "GCMPreferences";

    /**
     * Gets the SharedPreferences named after StartupActivity
     *
     * @param context to use
     * @return access to the preferences
     */
    private SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences(StartupActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    public static boolean hasFCMToken(Context context) {
        String registrationId = getRegistrationId(context);

        if (registrationId.isEmpty()) {
            return false;
        }

        if (getAppVersion(context) != getCurrentAppVersion(context)) {
            return false;
        }

        return true;
    }

    /**
     * Return the version code of the installed app
     *
     * @param context to use
     * @return the current version code
     */
    private static int getCurrentAppVersion(Context context) {
        int version;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Save the FCM registration Id
     *
     * @param context        to use
     * @param registrationId FCM registration ID
     */
    public static synchronized void saveRegistrationId(Context context, String registrationId) {
        SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(REGISTRATION_ID, registrationId);
        editor.apply();
    }

    /**
     * @param context to use
     * @return the saved FCM register Id
     */
    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
        return prefs.getString(REGISTRATION_ID, "");
    }

    /**
     * Save the app version against the FCM registration ID
     *
     * @param context    to use
     * @param appVersion version code to store
     */
    public synchronized static void saveAppVersion(Context context, int appVersion) {
        SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * @param context to use
     * @return the saved app version
     */
    public synchronized static int getAppVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GCM_PREFS, Context.MODE_PRIVATE);
        return prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
    }
}
