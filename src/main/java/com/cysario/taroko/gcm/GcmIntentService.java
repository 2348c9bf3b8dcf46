/*
 * Runs push-related work on an IntentService worker: token registration fetches the current
 * Firebase token and stores it with the app's versionCode, and notification creation posts a
 * message-center notification when the push preference is on. Callers start it through
 * startTokenRegister or startCreateNotification, which set the action string that onHandleIntent
 * dispatches on. On Android O and later both starters use startForegroundService, so onCreate must
 * call startForeground before any intent is handled. The topic helpers subscribe to or unsubscribe
 * from the fixed TOPICS list.
 */
package com.cysario.taroko.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.common.util.NotificationUtils;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixletia.taroko.GCMPreferences;

import java.io.IOException;

public class GcmIntentService extends IntentService {
    /**
     * onHandleIntent matches these action strings exactly; a null intent or any other action does
     * nothing.
     */
    public  static final String ACTION_CREATE_NOTIFICATION = "com.skm.gcm.action.create.notification";
    private static final String ACTION_TOKEN_REGISTER = "com.skm.gcm.action.token.register";

    private static final String EXTRA_PARAM1 = "com.cysario.taroko.gcm.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.cysario.taroko.gcm.extra.PARAM2";

    private static final String TAG = "GcmIntentService";

    public  static final String BUNDLE_KEY_PUSH_MESSAGE = "message";
    public  static final String  BUNDLE_KEY_PUSH_FROM = "from";

    /**
     * subscribeTopics and unsubscribeTopics both loop over this list, so adding an entry changes
     * both.
     */
    private static final String[] TOPICS = {"global"};

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_TOKEN_REGISTER.equals(action)) {
                handleTokenRegister(this);
            } else if (ACTION_CREATE_NOTIFICATION.equals(action)) {
                // Extras are expected to hold the sender and message keys that
                // startCreateNotification copied in; the log line falls back to empty strings for
                // missing keys.
                Bundle extras = intent.getExtras();
                Logger.i(TAG, "[onHandleIntent] from: %s", extras.getString(BUNDLE_KEY_PUSH_FROM, "") + " message = "+extras.getString(BUNDLE_KEY_PUSH_MESSAGE, ""));
                PreferenceUtil pref = PreferenceUtil.getInstance(this);
                // The push preference is read again here, so a setting switched off after the
                // message was queued still suppresses the notification; an empty bundle is also
                // skipped.
                boolean pushNotification = pref.getPushNotificationEnabled();

                Logger.i(TAG, "[getPushNotificationEnabled]=" + pushNotification);
                if(!extras.isEmpty() && pushNotification) {
                    createNotification(extras);
                }
            }
        }
    }

    public static void handleTokenRegister(final Context context) {

        // The token arrives asynchronously; on failure only a warning is logged and nothing is
        // stored, so any earlier saved token stays in place.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }

                // Get the registration token
                String token = task.getResult();
                GcmIntentService.storeRegistrationId(context, token);

                Logger.d(TAG, "FirebaseInstanceId received");
            }
        });
    }

    public static void subscribeTopics(Context context, String token) throws IOException {
        // Subscription requests are issued without waiting on the returned tasks; the context and
        // token arguments are not used.
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    public static void unsubscribeTopics(Context context, String token) throws IOException {
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }

    }

    public static void storeRegistrationId(Context context, String regId) {
        // The versionCode is saved next to the token on every store, so the two saved values
        // always come from the same call.
        GCMPreferences.saveRegistrationId(context, regId);
        GCMPreferences.saveAppVersion(context, getAppVersion(context));

    }

    private static int getAppVersion(Context context) {
        try {
            // Looking up the app's own package is expected to succeed; a NameNotFoundException is
            // rethrown unchecked and would end the token callback.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static void startTokenRegister(Context context) {
        Intent intent = new Intent(context, GcmIntentService.class);
        intent.setAction(ACTION_TOKEN_REGISTER);
        Log.d("startService", "startTokenRegister");
        try {
            // On O and later a started background service must go foreground, which onCreate does;
            // any exception from starting is printed and swallowed, so callers never learn that a
            // start failed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
            else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void startCreateNotification(Context context, Bundle extras) {
        Intent intent = new Intent(context, GcmIntentService.class);
        intent.setAction(ACTION_CREATE_NOTIFICATION);
        // Every extra is copied, so the keys the caller wrote reach onHandleIntent unchanged.
        intent.putExtras(extras);

        Log.d("startService", "startCreateNotification");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            }
            else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createNotification(Bundle extras) {
        String     parameter = extras.getString(BUNDLE_KEY_PUSH_FROM, "");
        // A missing sender becomes an empty string and a missing message becomes a fixed default
        // text, so the notification always gets non-null values.
        String     message = extras.getString(BUNDLE_KEY_PUSH_MESSAGE, "推播");
        Logger.i(TAG, "[createNotification] parameter: %s, message: %s", parameter, message);
        //-----------------------------------------------------------------------
        // 顯示在通知列上的資料
        //-----------------------------------------------------------------------
        NotificationUtils.messageCenterNotification(getApplicationContext(), parameter, message);
    }
    /**
     * Passes message before parameter, the reverse of the argument order that createNotification
     * uses.
     */
    private void createPromotionNotification(String parameter, String message) {
        NotificationUtils.createPromotionNotification(getApplicationContext(), message, parameter);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground with id 1 runs once each time the service is created, before queued
        // intents are handled, which meets the startForegroundService requirement on O and later.
        Notification notification = NotificationUtils.createServiceNotification(this, "Gcm", "Gcm");
        startForeground(1, notification);
        Log.d("startService", "onCreate");
    }
}
