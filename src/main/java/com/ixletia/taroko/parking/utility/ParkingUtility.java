package com.ixletia.taroko.parking.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cysario.taroko.common.util.Logger;

import java.util.Calendar;

public class ParkingUtility {

    /**
     * Request codes keep the two alarms apart as separate PendingIntents, so both can be pending
     * at once.
     */
    private static final int NOTIFY_REQUEST_CODE_LEAVE_TIME=1;
    private static final int NOTIFY_REQUEST_CODE_OUT_OF_TIME=2;

    public static final int NOTIFY_LEAVE_TIME_ID=123;
    public static final int NOTIFY_OUT_OF_TIME_ID=456;

    public static final String NOTIFY_KEY_DATA="date";
    public static final String NOTIFY_KEY_ID="notify_id";

    /**
     * 這裡是 set alarm 來訂下 開始時間, 結束時間的 發布作業
     * @param context
     * @param triggerAtMillis
     * @param message
     * @param notifyID
     */
    public static void setAlarmTimer(Context context, long triggerAtMillis,String message, int notifyID)
    {
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(triggerAtMillis);
        Logger.e("TAG","setAlarmTimer:cycTime = " + triggerAtMillis + ", data = " + message + ", notifyID = " + notifyID);
        //initial parking alarm receiver
        Intent intent = new Intent(context, ParkingAlarmReceiver.class);
        intent.putExtra(NOTIFY_KEY_DATA, message);
        intent.putExtra(NOTIFY_KEY_ID, notifyID);
        //create connection to broadcast work (set pending intent)
        int request_code= NOTIFY_REQUEST_CODE_LEAVE_TIME;

        // Any ID other than NOTIFY_OUT_OF_TIME_ID, not just NOTIFY_LEAVE_TIME_ID, uses the
        // leave-time request code.
        if(notifyID==NOTIFY_OUT_OF_TIME_ID)
        {
            request_code=NOTIFY_REQUEST_CODE_OUT_OF_TIME;
        }
        // FLAG_UPDATE_CURRENT reuses a PendingIntent with the same request code and replaces its
        // extras, so setting the same notify ID again reschedules that alarm instead of adding
        // another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                request_code, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //initial alarm manager
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // triggerAtMillis is wall-clock epoch milliseconds; RTC_WAKEUP wakes the device to deliver it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    public static void cancelAlarmTimer(Context context, int notifyID)
    {
        //initial parking alarm receiver
        Intent intent = new Intent(context, ParkingAlarmReceiver.class);
        //initial alarm manager
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //according to id to define cancel which, notify leave time = 123, notify out of time = 456

        if(notifyID==NOTIFY_OUT_OF_TIME_ID)
        {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    NOTIFY_REQUEST_CODE_OUT_OF_TIME, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);
        }
        else
        {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    NOTIFY_REQUEST_CODE_LEAVE_TIME, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);
        }
    }
}
