/*
 * Runs as a foreground service that binds to the AltBeacon manager, ranges every nearby beacon,
 * and asks the server for trigger actions when a listened beacon is close. On creation it requests
 * the list of UUIDs to listen for, and the response listener stores them and stamps each one with
 * the current time in a static map. Each ranging callback groups the sighted beacons by listened
 * UUID and sorts each group by distance. For the nearest beacon it sends a trigger request when
 * the period check passes and push notifications are enabled; beacons carrying the battery UUID go
 * through a separate 24-hour gate. Trigger responses go to the action manager, which then
 * broadcasts a new-message intent and sets a preference flag. onStartCommand rebinds the beacon
 * manager, whose connect callback registers the notifiers and starts scanning, and onDestroy
 * undoes all of this.
 */
package com.cysario.taroko.beacon;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.BaseOnResponseListener;
import com.cysario.taroko.common.OnRefreshAccessTokenListener;
import com.cysario.taroko.common.model.BaseCmdResponse;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.common.util.NotificationUtils;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.common.util.SystemUtility;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.message.model.ActivityListenInspectionRequest;
import com.cysario.taroko.message.model.ActivityListenInspectionUUIdsResponse;
import com.cysario.taroko.message.model.GetActivityTriggerRequest;
import com.cysario.taroko.message.model.GetActivityTriggerResponse;
import com.cysario.taroko.message.model.PokeBallList;
import com.cysario.taroko.network.AccessToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class E7BeaconService extends Service implements BeaconConsumer {
    protected static final String TAG = "E7BeaconService";

    protected final static String TRIGGER_TYPE_ON_APP_LAUNCH = "onAppLaunch";
    /**
     * Only this UUID can make isRequestServerPeriodExpired return true, so other listened UUIDs
     * never trigger the period-based request.
     */
    protected final static String BEACON_UUID = "c71d5d6f-f0da-4f1c-9b2f-ab90a3a58069";
    /**
     * Beacons whose first identifier equals this string get the 24-hour gated request in the
     * ranging callback, whether or not their UUID is in the listened list.
     */
    protected final static String BATTERY_UUID = "00112233-4455-6677-8899-aabbccddeeff";

    private BeaconManager mBeaconManager;
    /**
     * Set in onCreate and used as the Context for preferences and the response listener; onDestroy
     * clears it only when mBeaconManager is non-null.
     */
    private static E7BeaconService sInstance;
    /**
     * Reference beacon for isNearestBeaconChanged; while it is null that method returns false.
     */
    private static Beacon sBeacon;
    private Region mRegion;

    private BeaconLoader mBeaconLoader;
    private BeaconActionManager mBeaconActionManager;
    private GetBeaconActionRequestListener mGetBeaconActionRequestListener;

    /**
     * Looper of the background thread created in onCreate; onDestroy always quits it.
     */
    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;
    private String mName;
    private boolean mRedelivery;
    /**
     * Stays -1 until the first onStartCommand stores the latest start id.
     */
    protected int mStartId = -1;

    /**
     * Null until the UUID-list response arrives, and reset to null in onDestroy; the ranging
     * callback returns early while it is null.
     */
    private List<String> mListenedUuidsList = null;
    /**
     * Lets the first BEACON_UUID check after onCreate pass without looking at any timestamp.
     */
    private boolean isFirstToGetTriggerAction;

    /**
     * Static, so it outlives a single service instance; it maps each UUID to the millis of its
     * listing or of its last fired request.
     */
    private static HashMap<String, Long> sTimeStampMap = new HashMap<>();
    private boolean mIsExpired;

    /**
     * 3 * 60 * 1000 = 180000 ms, i.e. three minutes between period-based requests for a UUID.
     */
    private final static int REQUEST_SERVER_PERIOD = 3* 60 * 1000;

    public E7BeaconService() {
    }

    /**
     * The name is used only to label the worker thread.
     */
    public E7BeaconService(String name) {
        this.mName = name;
    }

    /**
     * Selects what onStartCommand returns: START_REDELIVER_INTENT when true, START_NOT_STICKY
     * otherwise.
     */
    public void setIntentRedelivery(boolean enabled) {
        mRedelivery = enabled;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Goes into the foreground with notification id 1 before any other setup runs.
        startForeground(1,
                NotificationUtils.createServiceNotification(this, "Beacon", "Beacon"));

        Logger.i("startService", "E7BeaconService - onCreate()");

        // With the no-argument constructor mName is null, so the thread is named
        // "IntentService[null]".
        HandlerThread thread = new HandlerThread("IntentService[" + mName + "]");
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

        // Must be assigned before initDataLoader and getServiceUuidList, because both use
        // sInstance as their Context.
        sInstance = this;

        initDataLoader();

        mBeaconActionManager = BeaconActionManager.getInstance(this.getApplicationContext());

        getServiceUuidList(TRIGGER_TYPE_ON_APP_LAUNCH);

        isFirstToGetTriggerAction = true;

    }

    private void initDataLoader() {

        // The single listener is registered on the loader and handles both the UUID-list and the
        // trigger responses, told apart by request key.
        mGetBeaconActionRequestListener = new GetBeaconActionRequestListener(sInstance);
        mBeaconLoader = BeaconLoader.getInstance().createMessageRestClient();
        mBeaconLoader.addOnDataLoadedListener(mGetBeaconActionRequestListener);
    }

    private void getServiceUuidList(String trigger) {

        // Location is sent as 0.0/0.0; only the device, OS, app version and trigger string vary.
        ActivityListenInspectionRequest activityListenInspectionRequest = new ActivityListenInspectionRequest()
                .withManufacturer(Build.MANUFACTURER)
                .withModel(Build.MODEL)
                .withOS(SystemUtility.OS_ANDROID)
                .withOSVer(SystemUtility.getOsVersionString())
                .withAppVer(SystemUtility.getVersionNumber())
                .withLongitude(0.0)
                .withLatitude(0.0)
                .withTrigger(trigger);

        // The stored token is passed as is here, with none of the expiry check that
        // getTriggerActionFromPokeBallList performs.
        mBeaconLoader.getActivityListenInspectionUUIDs(activityListenInspectionRequest,
                PreferenceUtil.getInstance(sInstance).getAccessToken());

    }

    /**
     * Builds a trigger request from the device id and the beacon's three identifiers, then sends
     * it with either the stored token or a newly refreshed one.
     */
    private void getTriggerActionFromPokeBallList(String uuid, int major, int minor) {

        final GetActivityTriggerRequest getActivityTriggerRequest = new GetActivityTriggerRequest()
                .withIdentifierCode(SystemUtility.getDeviceId())
                .withUUId(uuid)
                .withMajor(major)
                .withMinor(minor);

        AccessToken accessToken = PreferenceUtil.getInstance(getApplicationContext()).getAccessToken();

        // The stored token is used only when it is non-null and its expiry time is strictly after
        // now; in every other case the request goes through the refresh path.
        if (accessToken != null && accessToken.getExpiredTime() > System.currentTimeMillis()) {
            mBeaconLoader.getActivityTriggerPokeBallList(getActivityTriggerRequest, accessToken);
        } else {
            // The request is final so that this callback can send it once the refreshed token
            // arrives.
            MemberLoader.getInstance().refreshAccessToken(new OnRefreshAccessTokenListener() {
                @Override
                public void onAccessTokenRefresh(AccessToken accessToken, String refreshToken) {
                    mBeaconLoader.getActivityTriggerPokeBallList(getActivityTriggerRequest, accessToken);

                }

            }, "refresh_token");

        }
    }

    /**
     * Requires mListenedUuidsList to be non-null; it is only called right after that list is
     * assigned.
     */
    private void saveUuidTimeStamp() {

        Calendar currentDate = Calendar.getInstance();

        Logger.i(TAG, "mListenedUuidsList.size() = " + mListenedUuidsList.size());

        for (String uuid : mListenedUuidsList) {
            // The Calendar is read once before the loop, so every UUID gets the same millisecond
            // value.
            long d = currentDate.getTimeInMillis();
            sTimeStampMap.put(uuid, d);

            Logger.w(TAG, "uuid = " + uuid);
            Logger.w(TAG, "date/time = " + String.valueOf(sTimeStampMap.get(uuid)));

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.i(TAG, "onStartCommand()");

        // Unbinding before binding means each start command starts from a fresh binding of this
        // consumer instead of adding another one.
        mBeaconManager = BeaconManager.getInstanceForApplication(this);
        mBeaconManager.unbind(this);
        mBeaconManager.bind(this);
        mStartId = startId;
        // Hands the intent and start id to the worker thread, where ServiceHandler passes it to
        // onHandleIntent.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
        return mRedelivery ? START_REDELIVER_INTENT : START_NOT_STICKY;

    }

    /**
     * Routes BeaconLoader results by their request-key string; results from any other loader are
     * ignored.
     */
    private class GetBeaconActionRequestListener extends BaseOnResponseListener<BaseCmdResponse> {

        protected GetBeaconActionRequestListener(Context context) {
            super(context, false);
        }

        @Override
        public void onDataLoaded(BaseDataModelLoader loader, BaseCmdResponse result, String reqKey) {
            if (loader instanceof BeaconLoader) {

                if ("get_activity_listen_inspection_uuids".equals(reqKey)) {

                    ActivityListenInspectionUUIdsResponse resp = (ActivityListenInspectionUUIdsResponse) result;

                    // Only the first PokeBallList entry is used; its UUIDs are saved to
                    // preferences and in memory, then timestamped. An empty list leaves the
                    // previous state in place.
                    if (resp.getData() != null && !resp.getData().getPokeballList().isEmpty()) {

                        PreferenceUtil.getInstance(sInstance).setUuids(((PokeBallList) resp.getData().getPokeballList().get(0)).getUuids());
                        mListenedUuidsList = ((PokeBallList) resp.getData().getPokeballList().get(0)).getUuids();
                        saveUuidTimeStamp();

                    }

                } else if ("get_activity_trigger_list".equals(reqKey)) {

                    GetActivityTriggerResponse resp = (GetActivityTriggerResponse) result;

                    // A non-empty trigger list is acted on, announced by broadcast, and recorded
                    // as a pending new message.
                    if (resp.getData() != null && resp.getData().getPokeballList() != null && !resp.getData().getPokeballList().isEmpty()) {

                        mBeaconActionManager.takeActionForBeaconWithToken(resp.getData().getPokeballList());

                        Intent i = new Intent();
                        i.setAction("get_new_message");
                        i.putExtra("GET_NEW_MESSAGE", "get new message");
                        sendBroadcast(i);

                        PreferenceUtil preferenceUtil = new PreferenceUtil(sInstance);
                        preferenceUtil.setNewMessage(true);


                    }
                }
            }
        }

        @Override
        public void onFailToLoadData(Throwable error, String reqKey) {
            Logger.w(TAG, "onFailToLoadData");
            super.onFailToLoadData(error, reqKey);
        }
    }

    /**
     * Compares the minor (id3) and then the major (id2) as ints, never id1; for example, a stored
     * 2/5 against a nearest 2/6 returns true.
     */
    public boolean isNearestBeaconChanged(Beacon nearestBeacon) {

        if (sBeacon == null) {
            Logger.e(TAG, "sBeacon == null");
            return false;
        } else {
            Logger.d(TAG, "isNearestBeaconChanged, nearestBeacon.getId3() =" + nearestBeacon.getId3().toInt());
            Logger.d(TAG, "isNearestBeaconChanged, sBeacon.getId3() =" + sBeacon.getId3().toInt());

            if (nearestBeacon.getId3().toInt() != sBeacon.getId3().toInt()
                    || nearestBeacon.getId2().toInt() != sBeacon.getId2().toInt()) {
                Logger.i(TAG, "Changed !!!!");
                return true;
            } else {
                return false;
            }

        }
    }

    /**
     * Matches on the string form of the first identifier only.
     */
    public boolean isBatteryUUID(Beacon beacon) {

        if (BATTERY_UUID.equals(beacon.getId1().toString())) {
            Logger.e(TAG, "isBatteryUUID() - Hit battery UUID");
            return true;

        } else {
            return false;
        }
    }

    /**
     * Example: listing stamps t=0. A check at 120000 ms gives 120000 > 180000 false. At 200000 it
     * returns true and restamps to 200000, so the next true needs more than 380000. Exactly 180000
     * counts as not expired.
     */
    public synchronized boolean isRequestServerPeriodExpired(String uuid) {

        Calendar currentDate = Calendar.getInstance();

        Logger.w(TAG, "isRequestServerPeriodExpired, uuid = " + uuid);
        Logger.w(TAG, "currentTime = " + currentDate.getTimeInMillis());
        Logger.w(TAG, "sTimeStampMap.get(uuid) = " + String.valueOf(sTimeStampMap.get(uuid)));

        if (BEACON_UUID .equals(uuid)) {

            // The first call after onCreate returns true without touching the map, so the stamp
            // taken at listing time stays.
            if (isFirstToGetTriggerAction) {

                Logger.w(TAG, "isFirstToGetTriggerAction");

                isFirstToGetTriggerAction = false;

                return true;

            } else {

                if (sTimeStampMap.containsKey(uuid)){

                    long milSecs = currentDate.getTimeInMillis() - sTimeStampMap.get(uuid);
                    
                    if (milSecs > REQUEST_SERVER_PERIOD){
                        mIsExpired = true;
                    } else {
                        mIsExpired = false;
                    }
                } else {
                    mIsExpired = false;
                }

                // The stamp moves only when a request is allowed, so the period runs from the last
                // fired request, not from the last sighting.
                if (mIsExpired){
                    sTimeStampMap.put(uuid,currentDate.getTimeInMillis());
                }

                return mIsExpired;
            }


        } else {
            Logger.e(TAG, "Not Target UUID");
            return false;
        }

    }


    /**
     * Registers both notifiers, sets a 3-second gap between foreground scans, keeps foreground
     * mode, and starts monitoring and ranging; a RemoteException only prints its trace.
     */
    @Override
    public void onBeaconServiceConnect() {

        try {

            mBeaconManager.addMonitorNotifier(mMonitorNotifier);
            mBeaconManager.addRangeNotifier(mRangeNotifier);
            mBeaconManager.setForegroundBetweenScanPeriod(3 * 1000);
            mBeaconManager.setBackgroundMode(false);

            // A region with all identifiers null matches every beacon, so the filtering by UUID
            // happens in the ranging callback.
            mRegion = new Region("myRangingUniqueId", null, null, null);

            mBeaconManager.startMonitoringBeaconsInRegion(mRegion);
            mBeaconManager.startRangingBeaconsInRegion(mRegion);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each queued start intent through onHandleIntent on the worker thread, one message at a
     * time.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            onHandleIntent((Intent) msg.obj);
        }
    }

    /**
     * Only logs here; a subclass can override it to process start intents off the main thread.
     */
    protected void onHandleIntent(Intent intent) {
        Logger.w(TAG, "onHandleIntent");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.e(TAG, "onDestroy()");
        // Teardown of scanning, notifiers, loader and binding happens only when both the instance
        // and the manager are set; the looper quit and the list reset always run.
        if (sInstance != null) {
            if (mBeaconManager != null) {

                try {

                    Logger.e(TAG, "onDestroy() - stopRangingBeaconsInRegion");
                    mBeaconManager.stopRangingBeaconsInRegion(mRegion);
                    mBeaconManager.stopMonitoringBeaconsInRegion(mRegion);
                    mBeaconManager.removeAllMonitorNotifiers();
                    mBeaconManager.removeAllRangeNotifiers();
                    mBeaconLoader.release();

                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                mBeaconManager.unbind(sInstance);
                mBeaconManager = null;
                sInstance = null;
            }
        }
        mServiceLooper.quit();
        mListenedUuidsList = null;
    }

    /**
     * Every callback here only logs; none of the request logic depends on monitoring.
     */
    private MonitorNotifier mMonitorNotifier = new MonitorNotifier() {

        @Override
        public void didEnterRegion(Region region) {
            Logger.i(TAG, "didEnterRegion(), region.getUniqueId() = " + region.getUniqueId());
        }

        @Override
        public void didExitRegion(Region region) {
            Logger.i(TAG, "didExitRegion - no longer see an beacon");
        }

        @Override
        public void didDetermineStateForRegion(int state, Region region) {
            Logger.i(TAG, "I have just switched from seeing/not seeing beacons: " + state);
            Logger.i(TAG, "I have just switched from seeing/not seeing beacons, region.getUniqueId() = " + region.getUniqueId());

        }

    };

    private RangeNotifier mRangeNotifier = new RangeNotifier() {

        @Override
        public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {

            Logger.i(TAG, "didRangeBeaconsInRegion BEGIN");

            // No beacons, or a UUID list that has not loaded yet, ends the callback before the
            // battery check or any request.
            if (beacons.size() == 0) {
                Logger.w(TAG, "beacon.size() == 0");
                return;
            } else {
                if (mListenedUuidsList == null) {
                    Logger.w(TAG, "mListenedUuidsList == null");
                    return;
                }
            }

            // Log unsorted beacons
            for (Beacon beacon : beacons) {
                Logger.i(TAG, "1. unsorted beacon list ");
                Logger.i(TAG, "1. beacon.toString() = " + beacon.toString());
                Logger.i(TAG, "1. Distance = " + beacon.getDistance());
                Logger.i(TAG, "1. beacons.size() = " + beacons.size());
                Logger.i(TAG, "------------------------------------------");

                if (isBatteryUUID(beacon)) {

                    // The key joins the three identifiers; when the 24-hour helper returns true
                    // for it, a trigger request is sent for that beacon without the
                    // push-notification check used below.
                    String beaconKey = beacon.getId1().toString() + beacon.getId2().toString() + beacon.getId3().toString();
                    boolean hitBattery24hCheck = PreferenceBeacon.Companion.update_ifExpire24H(E7BeaconService.this,
                            beaconKey, beacon);

                    if (hitBattery24hCheck) {
                        getTriggerActionFromPokeBallList(beacon.getId1().toString(), beacon.getId2().toInt(), beacon.getId3().toInt());
                    }
                }

            }

            // Loop on all the UUIDs to rank distances
            for (String listenedUuid : mListenedUuidsList) {
                // Collects the beacons of one listened UUID from this scan.
                ArrayList<Beacon> sortedSameUuidBeaconsList = new ArrayList<>();

                Logger.w(TAG, "Loop mListenedUuidsList, listened uuid = " + listenedUuid);

                // Collect the beacons of the current UUID
                for (Beacon beacon : beacons) {

                    if (listenedUuid.equals(beacon.getId1().toString())) {
                        sortedSameUuidBeaconsList.add(beacon);
                    }

                }

                Logger.w(TAG, "Loop mListenedUuidsList, sortedSameUuidBeaconsList.size() = " + sortedSameUuidBeaconsList.size());

                // Sort from nearest to farthest
                Collections.sort(sortedSameUuidBeaconsList, new Comparator<Beacon>() {

                    @Override
                    public int compare(Beacon a, Beacon b) {
                        // Sorts ascending by distance, so index 0 is the nearest; for example 3.2,
                        // 0.8, 1.5 becomes 0.8, 1.5, 3.2.
                        return Double.valueOf(a.getDistance()).compareTo(Double.valueOf(b.getDistance()));
                    }
                });

                // Skips UUIDs not seen in this scan before the period check, so they neither use
                // up the first-request flag nor move their timestamp.
                if (sortedSameUuidBeaconsList.size() == 0) {
                    continue; // do not sent API
                }

                // Whether the API request should be fired
                if (isRequestServerPeriodExpired(listenedUuid)) {
                    // The period check has already restamped the UUID, so with notifications off
                    // the window is still used up even though no request is sent.
                    if (PreferenceUtil.getInstance(getApplicationContext()).getPushNotificationEnabled()) {
                        Logger.i(TAG, "Fire API request to server");
                        getTriggerActionFromPokeBallList(sortedSameUuidBeaconsList.get(0).getId1().toString(),
                                sortedSameUuidBeaconsList.get(0).getId2().toInt(),
                                sortedSameUuidBeaconsList.get(0).getId3().toInt());
                    }
                } else {
                    Logger.i(TAG, "Period Not Expired");
                }


                // Log current uuid's sorted beacons
                for (Beacon beacon : sortedSameUuidBeaconsList) {
                    Logger.w(TAG, "2. sorted list ");
                    Logger.w(TAG, "2. beacon.toString() = " + beacon.toString());
                    Logger.w(TAG, "2. Distance = " + beacon.getDistance());
                    Logger.w(TAG, "------------------------------------------");

                }

                Logger.w(TAG, "END of mListenedUuidsList Loop ======================");

            }

            Logger.i(TAG, "didRangeBeaconsInRegion END ===================");
        }

    };
}
