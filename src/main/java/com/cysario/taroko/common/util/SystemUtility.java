/*
 * Static helpers for device and app state: a card-level mapping from card-number prefixes, a
 * device ID resolved once and cached, version and connectivity queries, Bluetooth and sensor
 * checks that start or stop the beacon and shake services, a screen-brightness save and restore, a
 * logout that wipes stored state, and launching another app or its store page. Most helpers take
 * their context from MyApplication.getInstance() rather than a parameter. Two static fields carry
 * state between calls: mDeviceId caches the first resolved ID, and mBright holds the brightness
 * that recordBrightAndTurnUp saved until revertBright writes it back. The beacon alert and flag
 * helpers delegate to the shared PreferenceUtil instance.
 */
package com.cysario.taroko.common.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.core.app.ActivityCompat;

import com.cysario.taroko.DeeplinkTool;
import com.cysario.taroko.beacon.E7BeaconService;
import com.cysario.taroko.beacon.E7ShakeService;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.ixletia.taroko.MyApplication;
import com.ixletia.taroko.Preferences;
import com.ixletia.taroko.R;
import com.ixletia.taroko.guide.GuideActivity;
import com.ixletia.taroko.member.MemberHelper;
import com.ixletia.taroko.parking.newparking.PrefParking;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SystemUtility {
    /**
     * getCardLevel compares against these values, not the digits inside the constant names; for
     * example "9502…" maps to V.
     */
    public final static String CARD_NUMBER_PREFIX_8404_ZERO = "9500";
    public final static String CARD_NUMBER_PREFIX_8301_V = "9502";
    public final static String CARD_NUMBER_PREFIX_8307_BLACK = "9501";
    public final static String CARD_NUMBER_PREFIX_8310_SILVER = "9503";
    public final static String CARD_NUMBER_PREFIX_8309_KID = "8309";
    public final static String CARD_NUMBER_PREFIX_8308_RED = "9504";
    public final static String CARD_NUMBER_PREFIX_4147_CO_BRANDED_VISA = "4147";
    public final static String CARD_NUMBER_PREFIX_3565_CO_BRANDED_JCB = "3565";

    /**
     * getCardLevel does not consult this second group, so a number starting with any of these
     * prefixes falls through to JointCard.
     */
    public final static String CARD_NUMBER_PREFIX_9600_APP = "9600";
    public final static String CARD_NUMBER_PREFIX_9601_REGULAR = "9601";
    public final static String CARD_NUMBER_PREFIX_9602_GOLD = "9602";
    public final static String CARD_NUMBER_PREFIX_9603_GOLD_ENTITY = "9603";
    public final static String CARD_NUMBER_PREFIX_9605_PLATINUM = "9605";
    public final static String CARD_NUMBER_PREFIX_9606_PLATINUM_ENTITY = "9606";

    public static String OS_ANDROID = "Android";

    public static enum SKM_Card {
        Black, V, Silver, Red, Kid, Zero, JointCard;
    }

    /**
     * Only the first four characters decide the level: null or shorter than four gives Red,
     * "9504…" also gives Red, and any unmatched prefix such as "4147…" gives JointCard.
     */
    public static SKM_Card getCardLevel(String cardNumber) {
        if(cardNumber == null || cardNumber.length() < 4) {
            return SKM_Card.Red;
        }

        String tmp = cardNumber.substring(0, 4);
        if (tmp.equals(CARD_NUMBER_PREFIX_8301_V)) {
            return SKM_Card.V;
        } else if (tmp.equals(CARD_NUMBER_PREFIX_8307_BLACK)) {
            return SKM_Card.Black;
        } else if (tmp.equals(CARD_NUMBER_PREFIX_8308_RED)) {
            return SKM_Card.Red;
        } else if (tmp.equals(CARD_NUMBER_PREFIX_8309_KID)) {
            return SKM_Card.Kid;
        } else if (tmp.equals(CARD_NUMBER_PREFIX_8310_SILVER)) {
            return SKM_Card.Silver;
        } else if (tmp.equals(CARD_NUMBER_PREFIX_8404_ZERO)) {
            return SKM_Card.Zero;
        } else {
            return SKM_Card.JointCard;
        }
    }

    private static int size;

    /**
     * Filled by the first getDeviceId call and returned unchanged afterwards, unless
     * setDeviceIdRandom replaces it.
     */
    private static String mDeviceId;
    /**
     * The level revertBright restores when recordBrightAndTurnUp never ran or could not read the
     * setting.
     */
    private static int mBright = 127;

    private static final String TAG = "SystemUtility";

    /**
     * Resolution order: no READ_PHONE_STATE permission gives null; otherwise Q and later use
     * ANDROID_ID and older versions use the telephony device ID. Any null then falls back to a
     * UUID persisted under PREFS_DEVICE_ID, which is created on first need, and the result is
     * cached for the rest of the process.
     */
    public static String getDeviceId() {
        if (mDeviceId == null) {
            Context context = MyApplication.getInstance();
            String deviceId;

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                deviceId = null;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 取得 android_id
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
            }
            if (deviceId == null) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                deviceId = pref.getString("PREFS_DEVICE_ID", null);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                    // Persisting the UUID means later processes reuse it; PreferenceUtil.clear
                    // erases it, so the next process without a cached value creates a new one.
                    pref.edit().putString("PREFS_DEVICE_ID", deviceId).apply();
                }
            }
            mDeviceId = deviceId;
        }
        return mDeviceId;
    }

    /**
     * Replaces the cached ID without persisting it, so getDeviceId returns this UUID only until
     * the process restarts.
     */
    public static void setDeviceIdRandom() {
        mDeviceId = UUID.randomUUID().toString();
    }

    /**
     * A missing package-info entry is rethrown as an unchecked RuntimeException, so callers need
     * no checked-exception handling.
     */
    public static int getVersionCode() {
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getVersionNumber() {
        Context context = MyApplication.getInstance();
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getPackageName() {
        Context context = MyApplication.getInstance();
        return context.getPackageName();
    }

    public static int getOsVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getOsVersionString() {
        return Integer.toString(android.os.Build.VERSION.SDK_INT);
    }

    public static boolean isConnected() {
        Context context = MyApplication.getInstance();

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts a network that is still connecting as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean hasRequestedEnablingBeacon(Context context) {
        return PreferenceUtil.getInstance(context).hasRequestedEnablingBeacon();
    }

    public static void setHasRequestedEnablingBeacon(Context context, boolean bHasRequested) {
        PreferenceUtil.getInstance(context).setHasRequestedEnablingBeacon(bHasRequested);
    }

    public static boolean hasShowLocationPermissionAlert(Context context) {
        return PreferenceUtil.getInstance(context).hasShowLocationPermissionAlert();
    }

    public static void setHasShowLocationPermissionAlert(Context context, boolean bHasShowLocationPermissionAlert) {
        PreferenceUtil.getInstance(context).setHasShowLocationPermissionAlert(bHasShowLocationPermissionAlert);
    }

    /**
     * Precondition: the device must have a Bluetooth adapter, since getDefaultAdapter returns null
     * without one; callers here check isSupportBeacon first.
     */
    public static void turnOnOffBluetooth(boolean bTurnOn) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bTurnOn)
            bluetoothAdapter.enable();
        else
            bluetoothAdapter.disable();
    }

    /**
     * Shows the alert only when an adapter exists and the stored flag is false. Confirm turns
     * Bluetooth on, opens the location settings screen and starts the beacon service; Cancel only
     * closes the dialog.
     */
    public static void showRequestEnablingBeaconAlert(final Activity activity) {

        if (isSupportBeacon() && !hasRequestedEnablingBeacon(activity)) {
            Logger.w(TAG, "2. new AlertDialog.Builder");
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.alert_enable_bluetooth_title))
                    .setMessage(R.string.alert_request_enable_bluetooth)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int whichButton) {
                            turnOnOffBluetooth(true);

                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivity(intent);

                            startBeaconService(activity.getApplicationContext());
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int whichButton) {
                        }
                    })
                    .setCancelable(false).create();

            // Combined with setCancelable(false), this leaves the two buttons as the only ways to
            // close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            Logger.w(TAG, "1. not yet hasRequestedEnablingBeacon");
        }
    }

    /**
     * Returns false without starting anything when the sensor is missing; otherwise it starts the
     * shake service and returns true, even if the start then fails.
     */
    public static boolean checkShakeService(Context context) {
        if (!isSupportSensor(context)) {
            return false;
        }
        startShakeService(context);
        return true;
    }

    /**
     * Exceptions from startService, such as those thrown when background service starts are
     * refused, are printed and swallowed, so the caller is not told of the failure.
     */
    private static void startShakeService(Context context) {
        if (isSupportSensor(context)) {
            Intent intent = new Intent(context, E7ShakeService.class);
            try {
                Log.d("startService", "startShakeService");
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Logger.w(TAG, "You can't call startShakeService because your device not have sensor.");
        }
    }

    public static void stopShakeService(Context context) {
        Intent intent = new Intent(context, E7ShakeService.class);
        context.stopService(intent);
    }

    /**
     * Support is judged only by the presence of a magnetic-field sensor.
     */
    public static boolean isSupportSensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensorMagneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        return sensorMagneticField != null;
    }

    /**
     * Returns true only when it starts the beacon service; with Bluetooth off it stops the service
     * and returns false.
     */
    public static boolean checkBeaconService(Context context) {
        if (!isSupportBeacon()) {
            return false;
        }
        if(isBluetoothOn()) {
            Logger.w(TAG, "Bluetooth is ON, startBeaconService()");
            startBeaconService(context);
            return true;
        } else {
            Logger.w(TAG, "Bluetooth is OFF, stopBeaconService()");
            stopBeaconService(context);
            return false;
        }
    }

    /**
     * On O and later, startForegroundService requires the service itself to call startForeground
     * soon after starting. The else branch runs when the device has no Bluetooth adapter.
     */
    private static void startBeaconService(Context context) {
        if (isSupportBeacon()) {
            Intent intent = new Intent(context, E7BeaconService.class);
            Log.d("startService", "startBeaconService");
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, E7BeaconService.class));
                } else {
                    context.startService(new Intent(context, E7BeaconService.class));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.w(TAG, "You can't call startBeaconService because your OSVer[" + android.os.Build.VERSION.SDK_INT + "] is too low.");
        }
    }

    /**
     * Skipped entirely on devices without an adapter.
     */
    public static void stopBeaconService(Context context) {
        if (isSupportBeacon()) {
            Logger.e(TAG, "context.stopService(intent)");
            Intent intent = new Intent(context, E7BeaconService.class);
            context.stopService(intent);
        }
    }

    /**
     * Beacon support means only that a Bluetooth adapter exists.
     */
    public static boolean isSupportBeacon() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /**
     * Returns false instead of throwing when there is no adapter.
     */
    public static boolean isBluetoothOn() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        }
        return mBluetoothAdapter.isEnabled();
    }

    public static boolean isBluetoothOnOff() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null)
            return false;
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Saves the current level into mBright, then sets 255, the top of the 0–255 range. If the read
     * fails, mBright keeps its previous value and the brightness is not raised. Writing system
     * settings requires the WRITE_SETTINGS grant.
     */
    public static void recordBrightAndTurnUp (Context context){
        try {
            mBright = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes back whatever mBright holds; calling it twice, or without a prior record, writes 127
     * or the last saved level.
     */
    public static void revertBright (Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, mBright);
    }

    public static void onFailToLoadDataDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(context.getResources().getString(R.string.data_is_null))
                .setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Returns true for a null context, a null array or an empty array; otherwise it stops at the
     * first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Wipes session state in a fixed order: web cookies, deeplink data, both preference stores,
     * parking and member data, and the cache file. It then opens the guide screen in a new task
     * and finally stops the shake service.
     */
    public static void VipLogout(Context context) {
        // 刪除登入資訊
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.removeSessionCookies(null);

        //  把Deeplink 資料刪除
        DeeplinkTool.Companion.removeDeeplinkData();

        // Also removes the persisted device ID, because it lives in the same default preference
        // file.
        PreferenceUtil.getInstance(context).clear();
        Preferences.getPreferences(context).clear();

        PrefParking.Companion.clear(context);
        MemberHelper.clear(context);

        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, "cysarioXskm");
        if (file.exists()) {
            // File.delete removes only a file or an empty directory, and its result is ignored.
            file.delete();
        }

        // Go to the guide page in a fresh task.
        Intent intent = new Intent(context, GuideActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK; together they drop the back stack
        // and allow starting from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

        SystemUtility.stopShakeService(context);
    }

    /**
     * Returns silently on a null context or a null or empty scheme or package. Otherwise it opens
     * the scheme in that package if any activity resolves it, and falls back to the package's Play
     * Store page.
     */
    public static void intentOutsideAppOrOpenStore(Context context, String myScheme, String packageName) {
        if (context == null || myScheme == null || myScheme.isEmpty() || packageName == null || packageName.isEmpty())
            return;
        Uri mUri = Uri.parse(myScheme);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        mIntent.setPackage(packageName);
        PackageManager packagemanager = MyApplication.getInstance().getPackageManager();
        List<ResolveInfo> acts = packagemanager.queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY);

        if (acts.size() > 0) {
            context.startActivity(mIntent);
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + packageName)));
        }
    }

    /**
     * Expects digits at fixed positions: 0–3 year, 4–5 month, 6–7 day, 9–10 hour, 11–12 minute and
     * 13–14 second. Character 8 is skipped, and input shorter than 15 characters gives null.
     */
    private static class DateDeserializer implements JsonDeserializer<Date> {

        @Override
        public Date deserialize(JsonElement element, Type type,
                                JsonDeserializationContext context) throws JsonParseException {
            String dateString = element.getAsString();
            Date date = null;
            if (dateString.length() >= 15) {
                int year = Integer.parseInt(dateString.substring(0, 4));
                int month = Integer.parseInt(dateString.substring(4, 6));
                int day = Integer.parseInt(dateString.substring(6, 8));
                int hour = Integer.parseInt(dateString.substring(9, 11));
                int minute = Integer.parseInt(dateString.substring(11, 13));
                int second = Integer.parseInt(dateString.substring(13, 15));
                // The deprecated Date constructor takes the year minus 1900 and a zero-based
                // month, and it interprets the fields in the device's local time zone.
                date = new Date(year - 1900, month - 1, day, hour, minute, second);
            }
            return date;
        }
    }
}
