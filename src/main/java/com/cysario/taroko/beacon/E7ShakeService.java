/*
 * Foreground service that listens for phone shakes with the Seismic ShakeDetector and, on each
 * shake, opens the member card screen and logs an analytics event. onCreate sets up the sensor
 * manager and the detector, onStartCommand starts listening, and onDestroy stops it. A shake does
 * nothing when the stored card number is an empty string.
 */
package com.cysario.taroko.beacon;

import android.app.Service;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.common.util.NotificationUtils;
import com.cysario.taroko.member.MemberCardInfoActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixletia.taroko.R;
import com.ixletia.taroko.member.MemberHelper;
import com.squareup.seismic.ShakeDetector;

public class E7ShakeService extends Service implements ShakeDetector.Listener{

    private static final String TAG = "E7ShakeService";
    /**
     * Set in onCreate and used as the Context for starting the card activity.
     */
    private static E7ShakeService sInstance;
    SensorManager sensorManager;
    ShakeDetector sd;

    /**
     * Called by the detector for each shake it detects.
     */
    @Override public void hearShake() {

        String cardNumber = MemberHelper.getCardNumber(this);
        // Only an empty string returns here; a null card number passes this check.
        if ("".equals(cardNumber)) {
            Logger.i(TAG, "Empty card number============ return");
            return;
        }

        Intent intent = new Intent(sInstance, MemberCardInfoActivity.class);
        // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        sInstance.startActivity(intent);

        Bundle params = new Bundle();
        // The event name and the action parameter value are both read from string resources.
        params.putString(getString(R.string.analytics_action), getString(R.string.analytics_item_id_shake_card_taroko));
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(getString(R.string.analytics_item_id_shake_card_taroko), params);

        if (cardNumber != null) {
            if (!cardNumber.isEmpty()) {
            }
        }
    }

    @Override
    public void onCreate() {

        super.onCreate();

        Log.d("startService", "E7ShakeService onCreate");

        startForeground(1,
                NotificationUtils.createServiceNotification(this, "Shake", "Shake"));

        sInstance = this;

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sd = new ShakeDetector(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Listening begins on each start command rather than on creation, so a created but never
        // started service ignores shakes.
        sd.start(sensorManager);

        Logger.d(TAG, "onStartCommand = " + this);

        // Uses the base Service return value rather than choosing a restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the sensor before the base teardown.
        sd.stop();
        super.onDestroy();
    }

    @Override public IBinder onBind(Intent intent) {
        return null;
    }
}
