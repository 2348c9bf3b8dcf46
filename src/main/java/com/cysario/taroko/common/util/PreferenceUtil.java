/*
 * Wraps the app's default SharedPreferences with one typed getter and setter per stored setting,
 * each bound to a fixed key. Callers normally reach it through getInstance, which creates one
 * shared instance on the first call and returns it afterwards. Most getters wrap the read in
 * try/catch so that a value stored under a key with a different type yields a default instead of
 * an exception. The access token and the beacon UUID list are stored as Gson JSON strings; the
 * other values are stored as plain primitives or strings. clear() empties the whole default file,
 * including keys other classes write there.
 */
package com.cysario.taroko.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cysario.taroko.network.AccessToken;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Preference utility, encapsulate operation to SharedPreferences
 */
@SuppressWarnings("unused")
public class PreferenceUtil {
    private static final String TAG = "PreferenceUtil";

    /**
     * Key shared by isNeedMemberCheckCode and setNeedMemberCheckCode, so the read and the write
     * always hit the same entry.
     */
    private static final String IS_NEED_MEMBER_CHECK_CODE = "is_need_member_check_code";

    /**
     * Keys for the two one-time alert flags, read and written by the beacon and location-alert
     * methods below and reached through SystemUtility.
     */
    private static final String HAS_REQUESTED_ENABLING_BLUETOOTH = "has_requested_enabling_bluetooth";
    private static final String HAS_SHOW_LOCATION_PERMISSION_ALERT = "has_show_location_permission_alert";

    /**
     * Default preference file of the package; every method of this class reads and writes only
     * this file.
     */
    private SharedPreferences mSharedPref;
    /**
     * Created by the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static PreferenceUtil sPreferenceUtil;

    /**
     * The default preference file is per package, so whichever context comes first, every caller
     * resolves to the same file.
     */
    public static PreferenceUtil getInstance(Context context) {
        if (sPreferenceUtil == null)
            sPreferenceUtil = new PreferenceUtil(context);
        return sPreferenceUtil;
    }

    /**
     * Public, so callers can build extra wrappers besides the shared one; each wrapper still reads
     * and writes the same default file.
     */
    public PreferenceUtil(Context context) {
        this.mSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public synchronized void setIf17ExchangeDone(boolean done) {
        // commit writes synchronously on the calling thread; its boolean result is discarded here
        // and in the other setters.
        mSharedPref.edit().putBoolean("MEMBER_EXCHANGED_TOKEN_DONE", done).commit();
    }

    public synchronized boolean getIf17ExchangeDone() {
        return mSharedPref.getBoolean("MEMBER_EXCHANGED_TOKEN_DONE", false);
    }

    /**
     * Passing null stores a null string, which SharedPreferences treats as removing the key, so
     * getAccessToken then returns null.
     */
    public synchronized void setAccessToken(AccessToken accessToken) {
        if (accessToken == null)
            mSharedPref.edit().putString("PREFS_MEMBER_ACCESS_TOKEN", null).commit();
        else {
            Gson gson = new Gson();
            String json = gson.toJson(accessToken);
            mSharedPref.edit().putString("PREFS_MEMBER_ACCESS_TOKEN", json).commit();
        }
    }

    /**
     * JSON that no longer matches AccessToken, or a non-string value under the key, is caught and
     * reported as null instead of being thrown.
     */
    public synchronized AccessToken getAccessToken() {
        try {
            String json = mSharedPref.getString("PREFS_MEMBER_ACCESS_TOKEN", null);
            return json != null ? new Gson().fromJson(json, AccessToken.class) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The whole list is written as one JSON string under a single key; a null list serializes to
     * "null", which getUuids parses back to null.
     */
    public void setUuids(List<String> uuids) {
        Gson gson = new Gson();
        String json = gson.toJson(uuids);
        mSharedPref.edit().putString("BEACON_LISTENER_UUIDS", json).commit();
    }

    /**
     * The TypeToken carries the List<String> element type that erasure would otherwise lose; each
     * call parses a new list, so changing it does not touch storage until setUuids.
     */
    public List<String> getUuids() {
        String json = mSharedPref.getString("BEACON_LISTENER_UUIDS", null);
        if(json == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Read, modify, write: with no stored list it starts empty, and duplicates are kept, so adding
     * "a" twice stores ["a","a"].
     */
    public void addUuidToList(String uuid) {
        List<String> uuids = getUuids();
        if(uuids == null)
            uuids = new ArrayList<>();

        uuids.add(uuid);
        setUuids(uuids);
    }

    /**
     * List.remove(Object) drops only the first matching entry; when nothing is stored, nothing is
     * written.
     */
    public void removeUuidFromList(String uuid) {
        List<String> uuids = getUuids();
        if(uuids == null)
            return;

        uuids.remove(uuid);
        setUuids(uuids);
    }

    public synchronized void setO2OToken(String accessToken) {
        mSharedPref.edit().putString("PREFS_MEMBER_O2O_TOKEN", accessToken).commit();
    }

    public synchronized String getO2OToken() {
        try {
            return mSharedPref.getString("PREFS_MEMBER_O2O_TOKEN", null);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized boolean isNeedMemberCheckCode() {
        try {
            // A value of another type stored under this key throws ClassCastException, which the
            // catch turns into false.
            return mSharedPref.getBoolean(IS_NEED_MEMBER_CHECK_CODE, false);
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void setNeedMemberCheckCode(boolean bNeed){
        mSharedPref.edit().putBoolean(IS_NEED_MEMBER_CHECK_CODE, bNeed).commit();
    }

    public synchronized void setDataModificationStatus(String status) {
        mSharedPref.edit().putString("PREFS_MEMBER_DATA_MODIFICATION_STATUS", status).commit();
    }

    public synchronized String getDataModificationStatus() {
        try {
            return mSharedPref.getString("PREFS_MEMBER_DATA_MODIFICATION_STATUS", null);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void setSellerStoreGuid(String storeGuid) {
        mSharedPref.edit().putString("PREFS_SELLER_STORE", storeGuid).commit();
    }

    public synchronized String getSellerStoreGuid() {
        try {
            return mSharedPref.getString("PREFS_SELLER_STORE", null);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void setPushNotificationEnabled(boolean enabled) {
        mSharedPref.edit().putBoolean("PUSH_NOTIFICATION", enabled).commit();
    }

    public synchronized boolean getPushNotificationEnabled() {
        try {
            // Defaults to true when the key was never set, yet returns false when the read throws.
            return mSharedPref.getBoolean("PUSH_NOTIFICATION", true);
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void setOpenPassword(boolean enabled) {
        mSharedPref.edit().putBoolean("PASSWORD_SET_OPEN", enabled).commit();
    }

    public synchronized boolean getOpenPassword() {
        try {
            return mSharedPref.getBoolean("PASSWORD_SET_OPEN", false);
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void setFirstPassword(boolean enabled) {
        mSharedPref.edit().putBoolean("PASSWORD_FIRST_SET", enabled).commit();
    }

    public synchronized boolean getFirstPassword() {
        try {
            return mSharedPref.getBoolean("PASSWORD_FIRST_SET", false);
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void setSellerStoreName(String storeName) {
        mSharedPref.edit().putString("PREFS_SELLER_NAME", storeName).commit();
    }

    /**
     * Returns null when unset but an empty string on a read error, so callers may see either
     * value.
     */
    public synchronized String getSellerStoreName() {
        try {
            return mSharedPref.getString("PREFS_SELLER_NAME", null);
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized boolean hasRequestedEnablingBeacon() {
        try {
            return mSharedPref.getBoolean(HAS_REQUESTED_ENABLING_BLUETOOTH, false);
        } catch (Exception e) {
            return false;
        }
    }
    public synchronized void setHasRequestedEnablingBeacon(boolean bHasRequested) {
        mSharedPref.edit().putBoolean(HAS_REQUESTED_ENABLING_BLUETOOTH, bHasRequested).commit();
    }

    public synchronized boolean hasShowLocationPermissionAlert() {
        try {
            return mSharedPref.getBoolean(HAS_SHOW_LOCATION_PERMISSION_ALERT, false);
        } catch (Exception e) {
            return false;
        }
    }
    public synchronized void setHasShowLocationPermissionAlert(boolean bHasShowLocationPermissionAlert) {
        mSharedPref.edit().putBoolean(HAS_SHOW_LOCATION_PERMISSION_ALERT, bHasShowLocationPermissionAlert).commit();
    }

    public synchronized boolean getNewMessage() {
        try {
            return mSharedPref.getBoolean("GET_NEW_MESSAGE", false);
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized void setNewMessage(boolean newMessage) {
        mSharedPref.edit().putBoolean("GET_NEW_MESSAGE", newMessage).commit();
    }

    public synchronized void setOnlineDMURL(String onlineDMURL) {
        mSharedPref.edit().putString("ONLINE_DM_URL", onlineDMURL).commit();
    }

    public synchronized String getOnlineDMURL() {
        try {
            return mSharedPref.getString("ONLINE_DM_URL", null);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void setNotificationTimeSettingNumber(int NotificationTime) {
        // Uses apply, unlike the other setters, so the write finishes in the background; the
        // getter's -1 means no value was ever stored.
        mSharedPref.edit().putInt("NOTIFICATION_TIME", NotificationTime).apply();
    }

    public synchronized int getNotificationTimeSettingNumber() {
        try {
            return mSharedPref.getInt("NOTIFICATION_TIME", -1);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Clear all shared preference settings
     */
    public void clear() {
        // Empties every key in the default file, including the PREFS_DEVICE_ID entry that
        // SystemUtility.getDeviceId keeps there.
        mSharedPref.edit().clear().commit();
    }

    @Override
    public String toString() {
        // Goes through getSellerStoreName, so an unset name prints as "SellerStore: null".
        return String.format("SellerStore: %s", getSellerStoreName());
    }

    public synchronized void setShowNow(String showNow) {
        mSharedPref.edit().putString("SHOW_NOW_TIME", showNow).commit();
    }

    public synchronized String getShowNow() {
        try {
            // The three Show getters return an empty string, not null, when their key is unset or
            // the read fails.
            return mSharedPref.getString("SHOW_NOW_TIME", "");
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized void setShowNext(String showNext) {
        mSharedPref.edit().putString("SHOW_NEXT_TIME", showNext).commit();
    }

    public synchronized String getShowNext() {
        try {
            return mSharedPref.getString("SHOW_NEXT_TIME", "");
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized void setShowPicUrl(String showPicUrl){
        mSharedPref.edit().putString("SHOW_PIC_URL", showPicUrl).commit();
    }

    public synchronized String getShowPicUrl(){
        try {
            return mSharedPref.getString("SHOW_PIC_URL", "");
        } catch (Exception e) {
            return "";
        }
    }
}
