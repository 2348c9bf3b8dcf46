/*
 * Builds and posts the app's notifications. Each public builder first checks enableNotification,
 * then creates an Intent with SINGLE_TOP|CLEAR_TOP, wraps it in a PendingIntent with
 * FLAG_UPDATE_CURRENT, and posts it on the default channel id. The posting id comes from a shared
 * atomic counter. The builders differ in their target: a service that receives the action list,
 * the product screen for a bid, the startup screen, or the message screen.
 * createServiceNotification builds an ongoing, minimal-priority notification on its own channel
 * and returns it without posting it.
 */
package com.cysario.taroko.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cysario.taroko.common.NotificationActionIntentService;
import com.cysario.taroko.message.MessageActivity;
import com.cysario.taroko.message.model.ActionList;
import com.cysario.taroko.product.ProductDetailActivity;
import com.ixletia.taroko.R;
import com.ixletia.taroko.StartupActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationUtils {

    private static final String TAG = "NotificationUtils";

    /**
     * Starts at -1 so that the first incrementAndGet gives 0, then 1, 2 and so on. Because every
     * posted notification gets a new id, notifications stack instead of replacing one another. The
     * counter restarts with the process, so an id can repeat after a restart.
     */
    private static AtomicInteger sNotificationId = new AtomicInteger(-1);

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void createPokeBallNotification(Context context, List<ActionList> actionList, String message) {
        // A null list, or notifications being off, ends the call silently with nothing posted.
        if (actionList == null || !Boolean.valueOf(NotificationUtils.enableNotification(context))) {
            return;
        }

        Logger.w(TAG, "createPromotionNotification, actionList.size() = " + actionList.size());

        final Intent baseIntent = new Intent(context, NotificationActionIntentService.class);
        // The list is cast to ArrayList to go in as a Parcelable array extra, so the caller must
        // pass an ArrayList or the cast throws ClassCastException.
        baseIntent.putParcelableArrayListExtra("actionList", (ArrayList<ActionList>) actionList);
        baseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Keeps the low 32 bits of the current time, which may be negative. This gives each call
        // its own request code, so a later notification does not overwrite the action list held by
        // an earlier PendingIntent.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent resultPendingIntent = PendingIntent.getService(
                context, notificationId, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        /* 建立通知物件  */
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        notificationBuilder.setTicker(message)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.icon_phone)
                .setColor(context.getColor(R.color.black))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setProgress(0, 0, false);

        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.notify(sNotificationId.incrementAndGet(), notificationBuilder.build());
    }

    public static void createPromotionNotification(Context context, String bid, String message) {
        Logger.w(TAG, "createPromotionNotification, bid = " + bid);

        if (bid == null || !Boolean.valueOf(NotificationUtils.enableNotification(context))) {
            return;
        }

        final Intent baseIntent = new Intent(context, ProductDetailActivity.class);
        baseIntent.putExtra("bid", bid);
        baseIntent.putExtra("imageSize", 1);
        baseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The request code comes from the bid, so each product gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT only refreshes the one for the same product.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, bid.hashCode(), baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        /* 建立通知物件  */
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        notificationBuilder.setTicker(message)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.icon_notification)
                .setColor(context.getColor(R.color.black))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setProgress(0, 0, false);

        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.notify(sNotificationId.incrementAndGet(), notificationBuilder.build());
    }

    public static void createGeneralNotification(Context context, String title, String message) {
        if (message == null || !Boolean.valueOf(NotificationUtils.enableNotification(context))) {
            return;
        }

        Logger.i(TAG, "[createGeneralNotification] message: %s", message);
        final Intent baseIntent = new Intent(context, StartupActivity.class);
        baseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 is the same on every call, so FLAG_UPDATE_CURRENT reuses a single
        // PendingIntent for all general notifications; the intent carries no extras, so they all
        // open the same screen.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        /* 建立通知物件  */
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        notificationBuilder.setTicker(message)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.icon_notification)
                .setColor(context.getColor(R.color.black))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setProgress(0, 0, false);

        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.notify(sNotificationId.incrementAndGet(), notificationBuilder.build());
    }

    public static void messageCenterNotification(Context context, String title, String message) {
        if (message == null || !Boolean.valueOf(NotificationUtils.enableNotification(context))) {
            return;
        }

        Logger.i(TAG, "[createGeneralNotification] message: %s", message);
        final Intent baseIntent = new Intent(context, MessageActivity.class);
        baseIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, baseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        /* 建立通知物件  */
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id));
        notificationBuilder.setTicker(message)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.icon_notification)
                .setColor(context.getColor(R.color.black))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setProgress(0, 0, false);

        NotificationManager notificationManager = getNotificationManager(context);
        // Only this builder creates the default channel before posting. Creating a channel that
        // already exists does not add a second one. The other three builders post to the same
        // channel id without creating it, so on API 26 and later they rely on the channel already
        // existing.
        if(android.os.Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(
                    context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.default_notification_channel_title),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(sNotificationId.incrementAndGet(), notificationBuilder.build());
    }


    //Notifications from Android 8.0 (API 26) on must have a channel.
    private static final String ChannelId =  "com.cysario.taroko." + "production" + ".";
    private static final String ChannelName = "SKM Service ";
    /**
     * Both the channel id and name get fixed prefixes: channelId "sync" gives the id
     * "com.cysario.taroko.production.sync". IMPORTANCE_NONE and PRIORITY_MIN keep the notification
     * as quiet as possible on newer and older releases. The caller receives the built Notification
     * and decides how to use it.
     */
    public static Notification createServiceNotification(Context context, String channelId, String channelName){
        Notification mNotification;

        if(android.os.Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(ChannelId+channelId, ChannelName+channelName,
                    NotificationManager.IMPORTANCE_NONE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager notificationManager = getNotificationManager(context);
            notificationManager.createNotificationChannel(channel);
        }
        
        // The builder must use the same prefixed id as the channel created above; below API 26 the
        // compat builder ignores the channel id.
        mNotification = new NotificationCompat.Builder(context, ChannelId+channelId)
                .setOngoing(true)
                .setSmallIcon(R.drawable.icon_notification)
                .setColor(context.getColor(R.color.black))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();
        return mNotification;
    }
    public static Boolean enableNotification(Context context){
        // From API 33 on, this returns whether the user allows the app's notifications; on older
        // releases it always returns true.
        if(android.os.Build.VERSION.SDK_INT >= 33)
        {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return true;
    }
}
