/*
 * Receives Firebase callbacks. A new token triggers GcmIntentService token registration, which
 * fetches the token itself rather than using the one passed in. An incoming message is reduced to
 * a bundle holding the sender and the text. When the push preference is on, that bundle starts
 * notification creation in GcmIntentService, and a GetMessageEvent is posted on the default RxBus.
 */
package com.cysario.taroko.gcm;

import android.os.Bundle;
import android.util.Log;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.message.model.GetMessageEvent;
import com.cysario.taroko.rxbus.RxBus;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyGcmListenerService extends FirebaseMessagingService
{
    private static final String TAG = "MyGcmListenerService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        GcmIntentService.startTokenRegister(getApplicationContext());
        Log.d("onNewToken", "onNewToken received");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // from can be null; message stays null unless one of the payload branches below sets it.
        String from = remoteMessage.getFrom(), message = null;;

        if (remoteMessage.getNotification() != null) {
            message = remoteMessage.getNotification().getBody();

            Logger.d(TAG, "From: " + remoteMessage.getFrom());
            Logger.d(TAG, "Message: " + message);

            // Notification payloads sent to a topic are logged and dropped here.
            if (from != null && from.startsWith("/topics/")) {
                // message received from some topic.
                return;
            }
        }
        else if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            // A data payload with a message key returns inside this branch, and one without it
            // leaves message null, so only notification payloads from non-topic senders go on.
            message = remoteMessage.getData().get("message");
            Map<String, String> data = remoteMessage.getData();
            if (data.containsKey("message")) {
                Bundle params = new Bundle();
                params.putString("message", data.get("message").toString());
                return;
            }
        }
        if (message == null || message.isEmpty())
            return;

        Bundle bundle = new Bundle();
        // The sender key is written only when non-empty; GcmIntentService then reads a missing key
        // as an empty string.
        if(from != null && !from.isEmpty()) {
            bundle.putString(GcmIntentService.BUNDLE_KEY_PUSH_FROM, from);
        }
        bundle.putString(GcmIntentService.BUNDLE_KEY_PUSH_MESSAGE, message);
        PreferenceUtil pref = PreferenceUtil.getInstance(MyGcmListenerService.this);
        boolean pushNotification = pref.getPushNotificationEnabled();
        // The RxBus event is posted only together with a started notification, never when push is
        // off.
        if(pushNotification) {
            GcmIntentService.startCreateNotification(this, bundle);
            RxBus.getDefault().post(new GetMessageEvent(this, true));
        }
    }

}
