/*
 * Drives a periodic parking-status refresh and schedules leave-time notifications for the fragment
 * it is bound to. updateState is the entry point: given fresh parking info, it first reschedules
 * the alarms. For a MemberCardFragment it then either closes the card when the parking status
 * changed or queues a refresh message five seconds later. handleMessage turns that message into
 * performParkingTimeAndPaymentRequest on a fragment implementing ParkingFragment, and it drops
 * every message while the fragment is being removed or is hidden. quitSynchronously clears any
 * pending messages.
 */
package com.ixletia.taroko.parking;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.ixletia.taroko.MyApplication;
import com.ixletia.taroko.R;
import com.ixletia.taroko.common.Utility;
import com.ixletia.taroko.member.MemberCardFragment;
import com.ixletia.taroko.model.ParkingGarage;
import com.ixletia.taroko.model.UserParkingInfo;
import com.ixletia.taroko.parking.utility.ParkingUtility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ParkingHandler extends Handler {
    private static final String TAG = "ParkingHandler";

    private static final int MSG_REFRESH = 1;
    private static final int MSG_TIMER = 2;

    private Fragment fragment;
    private UserParkingInfo trans;
    private State state;
    /**
     * Incremented before each timer message is sent, so the first id is 1.
     */
    private int timerId;

    private enum State {
        MEMBER_CARD,
        PARKING,
        NONE
    }

    public ParkingHandler(Fragment fragment) {
        this.fragment = fragment;
        this.timerId = 0;
    }

    @Override
    public void handleMessage(Message msg) {
        // A refresh dropped here is not re-queued, so the refresh cycle stops until updateState
        // runs again.
        if (this.fragment.isRemoving()) return;
        if (!this.fragment.isVisible()) return;

        int id;
        switch (msg.what) {
            case MSG_REFRESH:
                if (this.fragment instanceof ParkingFragment) {
                    // 執行自動更新 timer, currentTimeAndPayment 資訊
                    ((ParkingFragment) this.fragment).performParkingTimeAndPaymentRequest();
                }
                break;
            case MSG_TIMER:
                id = msg.arg1;
                break;
        }
    }

    /**
     * Derives the leave time, then schedules at most one alarm: a reminder ten minutes before
     * leaving, or, if that moment has passed, a time-out notice at the leave time.
     */
    private void updateParkingLeaveTime(UserParkingInfo memberInfo) {
        ParkingCarType parkingCarType = ParkingCarType.getType(memberInfo.parkingCarType);

        // 離場時間 = 最後繳費時間 + 車型離場緩衝時間
        MyApplication application = MyApplication.getInstance();
        ParkingGarage parkingGarage = application.getParkingGarage(memberInfo.parkingLotID); // 取得停車場詳細資訊
        ParkingServiceActivity.ParkingStatus parkingStatus = ParkingServiceActivity.getParkingStatus(memberInfo, (MyApplication) fragment.getActivity().getApplicationContext());
        // Stays 0 outside FREE_PAY when no payment time exists or it fails to parse; the alarm
        // then lies in the past and nothing is scheduled.
        long leaveTimeMilliSecond = 0;
        if (parkingStatus == ParkingServiceActivity.ParkingStatus.FREE_PAY) {
            // 免費停車模式，取離場時間
            leaveTimeMilliSecond = Utility.stringParseToDate(memberInfo.getParkingEntryTime()).getTime() + memberInfo.getParkingDiscountMin() * 60 * 1000;
        } else {
            if (memberInfo.recentParkingPaymentTime != null) {
                // 最後一次繳費時間
                Date lastPayTime = Utility.stringParseToDate(memberInfo.recentParkingPaymentTime + "00");
                // 停車場車型離場緩衝時間
                long bufferMilliSecond = ((long) ((parkingCarType == ParkingCarType.Bike) ? parkingGarage.getBikeExitBufferTime() : parkingGarage.getCarExitBufferTime())) * 60L * 1000L;
                if (lastPayTime != null)
                    leaveTimeMilliSecond = lastPayTime.getTime() + bufferMilliSecond; // 繳費後基本停車時間: 最後繳費時間 + 出場緩衝分鐘
            }
        }
        Date leaveTime = new Date(leaveTimeMilliSecond); // 離場時間
        // Shown as hour and minute only, in the device's default time zone.
        String date = new SimpleDateFormat("HH:mm").format(leaveTime);
        long alarmTime = leaveTimeMilliSecond - 10 * 60 * 1000; // 離場前 10 分鐘通知
        long currentTimeMillis = System.currentTimeMillis();

        String leaveTimeMessageFormat = fragment.getString(R.string.parking_leave_time, date);
        String leaveTimeOutMessageFormat = fragment.getString(R.string.parking_time_out);

        // With a leave time of 14:30 the alarm is 14:20: at 14:00 the reminder is set for 14:20,
        // at 14:25 only the time-out notice for 14:30 is set, and at 14:35 nothing is set.
        // Cancelling the same id first keeps one pending alarm per id.
        if (parkingStatus == ParkingServiceActivity.ParkingStatus.PAID) {
            if (alarmTime - currentTimeMillis > 0) {
                ParkingUtility.cancelAlarmTimer(fragment.getActivity(), ParkingUtility.NOTIFY_LEAVE_TIME_ID);
                ParkingUtility.setAlarmTimer(fragment.getActivity(), alarmTime, leaveTimeMessageFormat, ParkingUtility.NOTIFY_LEAVE_TIME_ID);
            } else if (leaveTimeMilliSecond - currentTimeMillis > 0) {
                ParkingUtility.cancelAlarmTimer(fragment.getActivity(), ParkingUtility.NOTIFY_OUT_OF_TIME_ID);
                ParkingUtility.setAlarmTimer(fragment.getActivity(), leaveTimeMilliSecond, leaveTimeOutMessageFormat, ParkingUtility.NOTIFY_OUT_OF_TIME_ID);
            }
        } else if (parkingStatus == ParkingServiceActivity.ParkingStatus.FREE_PAY) { // 使用免費停車券停車，免費停車時間之後，通知繳費
            // When isFreeParking is true, this mode schedules no notification.
            if (!memberInfo.isFreeParking()) {
                if (alarmTime - currentTimeMillis > 0) {
                    ParkingUtility.cancelAlarmTimer(fragment.getActivity(), ParkingUtility.NOTIFY_LEAVE_TIME_ID);
                    ParkingUtility.setAlarmTimer(fragment.getActivity(), alarmTime, leaveTimeMessageFormat, ParkingUtility.NOTIFY_LEAVE_TIME_ID);
                } else if (leaveTimeMilliSecond - currentTimeMillis > 0) {
                    ParkingUtility.cancelAlarmTimer(fragment.getActivity(), ParkingUtility.NOTIFY_OUT_OF_TIME_ID);
                    ParkingUtility.setAlarmTimer(fragment.getActivity(), leaveTimeMilliSecond, leaveTimeOutMessageFormat, ParkingUtility.NOTIFY_OUT_OF_TIME_ID);
                }
            }
        }
    }

    /**
     * A null trans skips the alarm update but still runs the state logic and is stored.
     */
    public void updateState(UserParkingInfo trans) {
        if (trans != null)
            updateParkingLeaveTime(trans);

        // Alarms are refreshed before this check, so they update even for a fragment being
        // removed.
        if (this.fragment.isRemoving())
            return;
        if (this.fragment.getActivity() instanceof ParkingServiceActivity) {
            // The activity can veto the update, leaving the state and the stored info unchanged.
            if (!((ParkingServiceActivity) this.fragment.getActivity()).needUpdate())
                return;
        }
        if (this.fragment instanceof MemberCardFragment) {
            if (this.state == State.MEMBER_CARD) {
                if (trans != null && this.trans != null) {
                    MyApplication app = (MyApplication) (this.fragment.getActivity().getApplication());
                    // A status change between two consecutive updates, e.g. FREE_PAY to PAID,
                    // closes the member card.
                    if (ParkingServiceActivity.getParkingStatus(this.trans, app) != ParkingServiceActivity.getParkingStatus(trans, app)) {
                        ((MemberCardFragment) this.fragment).closeFragment();
                        // Returning skips storing the new info and queuing another refresh.
                        return;
                    }
                }
            }
            this.state = State.MEMBER_CARD;
            // Each call queues one refresh, so the loop continues only if updateState is called
            // again after each refresh.
            this.sendEmptyMessageDelayed(MSG_REFRESH, 5000);
        } else
            this.state = State.NONE;
        // Kept as the previous info for the status comparison on the next call.
        this.trans = trans;
    }

    /**
     * Removes queued messages only; a message already being handled still runs.
     */
    public void quitSynchronously() {
        this.removeMessages(MSG_REFRESH);
        this.removeMessages(MSG_TIMER);
    }

    /**
     * The timer id goes in arg1 and the remaining seconds in arg2; delivery follows after one
     * second.
     */
    private void sendTimerMessage(int id, int leftSecond) {
        Message message = new Message();
        message.what = MSG_TIMER;
        message.arg1 = id;
        message.arg2 = leftSecond;
        this.sendMessageDelayed(message, 1000);
    }

    public void sendTimerMessage(int leftSecond) {
        this.sendTimerMessage(++this.timerId, leftSecond);
    }
}
