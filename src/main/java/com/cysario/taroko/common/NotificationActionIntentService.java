/*
 * Runs on the IntentService worker thread. For each incoming intent that carries a list under
 * BUNDLE_ACTION_LIST, it hands the whole intent, not just the extracted list, to
 * BeaconActionManager.handleActionListWithToken.
 */
package com.cysario.taroko.common;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.cysario.taroko.beacon.BeaconActionManager;
import com.cysario.taroko.common.util.Logger;

import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class NotificationActionIntentService extends IntentService {
    protected static String TAG = NotificationActionIntentService.class.getSimpleName();

    /**
     * Extra key under which the parcelable action list must be stored for the intent to be
     * handled.
     */
    public static final String BUNDLE_ACTION_LIST = "actionList";

    public NotificationActionIntentService() {
        super("NotificationActionIntentService");
    }

    public static void startHandleNotificationAction(Context context, String param1, String param2) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.i(TAG, "onHandleIntent(), intent.getAction() = " + (intent != null ? intent.getAction() : null));
        if (intent != null) {
            // The list is read only to test that it is present; a null intent or a missing extra
            // is ignored, and IntentService stops itself once its queue is empty.
            ArrayList actionList = intent.getParcelableArrayListExtra(BUNDLE_ACTION_LIST);
            if (actionList != null) {
                handleNotificationAction(intent);
            }
        }
    }

    /**
     * Passes the intent's action list to the beacon action manager.
     */
    private void handleNotificationAction(Intent intent) {
        Logger.i(TAG, "handleNotificationAction()");
        // The service itself is the context, and the call runs on the worker thread, so this work
        // stays off the main thread.
        BeaconActionManager.getInstance(this).handleActionListWithToken(intent);
    }

    private void handleActionBaz(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
