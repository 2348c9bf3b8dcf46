package com.ixletia.taroko.parking.utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.cysario.taroko.common.util.Logger;
import com.ixletia.taroko.R;

/**
 * Receives the alarms set by ParkingUtility.setAlarmTimer and shows the parking reminder. The
 * "date" extra holds the text to show (ParkingHandler formats it), and "notify_id" is used as the
 * notification ID, so a later alarm with the same ID replaces the earlier notification.
 */
public class ParkingAlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "ParkingAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(ParkingUtility.NOTIFY_KEY_DATA);
        int notifyID = intent.getIntExtra(ParkingUtility.NOTIFY_KEY_ID, ParkingUtility.NOTIFY_LEAVE_TIME_ID);
        Logger.i(TAG, "onReceive: notifyID = " + notifyID + ", message = " + message);
        if (message == null) {
            return;
        }

        String channelId = context.getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setTicker(message)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setSmallIcon(R.drawable.icon_notification)
                .setColor(context.getColor(R.color.black))
                .setAutoCancel(true);

        // A tap opens the app at its launcher screen.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            notificationBuilder.setContentIntent(PendingIntent.getActivity(context, notifyID, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.default_notification_channel_title),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notifyID, notificationBuilder.build());
    }
}
