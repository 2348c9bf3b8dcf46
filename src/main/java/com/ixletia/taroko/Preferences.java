/*
 * Keeps the app's persisted settings in one private SharedPreferences file named SKM_APP, reached
 * through a lazily created process-wide instance. Typed setValue overloads and getters wrap the
 * store. Named helpers build on them for fixed keys: a mapping XML version string, parking info
 * and two transaction maps stored as Gson JSON strings, and three boolean flags. Most instance
 * methods are synchronized on the single instance, and the rest call synchronized ones, so reads
 * and writes from different threads take turns.
 */
package com.ixletia.taroko;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixletia.taroko.model.UserParkingInfo;

import java.util.Map;

public class Preferences {

    private static final String TAG = Preferences.class.getSimpleName();

    private static final String MAPPING_XML_VERSION = "mapping_xml_version";
    private static final String PROP_APP_START = "app_start";
    private static final String PROP_USER_PARKING_INFO = "UserParkingInfo";
    private static final String PROP_REVERSAL = "Reversal";
    private static final String PROP_ADVICE = "Advice";
    private static final String PROP_FINISH_INIT_LESSON = "FinishInitLesson";
    private static final String PROP_FINISH_INIT_LOGIN = "FinishInitLogin";


    /**
     * Created on the first getPreferences call that has a non-null context, then reused for the
     * life of the process; only the SharedPreferences handle is kept, not the context.
     */
    private static Preferences sPreferences = null;
    private final SharedPreferences mSharedPreferences;


    /**
     * Returns null only when no instance exists yet and context is null. Once the instance exists
     * the context argument is ignored, so any later caller, even one passing null, gets the same
     * instance.
     */
    public static synchronized Preferences getPreferences(Context context) {
        if (sPreferences == null) {
            if (context == null) {
                return null;
            } else {
                sPreferences = new Preferences(context);
            }
        }
        return sPreferences;
    }

    private Preferences(Context context) {
        mSharedPreferences = context.getSharedPreferences("SKM_APP", Context.MODE_PRIVATE);
    }

    /**
     * Delegates to getPreferences, so a null context before the first creation makes this throw
     * NullPointerException instead of returning null.
     */
    public static SharedPreferences getSharedPreferences(Context context){
        return getPreferences(context).mSharedPreferences;
    }

    /**
     * commit writes to disk synchronously and returns whether the write succeeded; the helpers in
     * this class that call it ignore that result.
     */
    public synchronized boolean removeKey(String key) {
        return mSharedPreferences.edit().remove(key).commit();
    }


    public synchronized boolean containsKey(String key) {
        return mSharedPreferences.contains(key);
    }

    /**
     * 因為寫入的方式衝突，一個key一律只能用一種型別，看會被寫到哪個檔裡
     */
    public synchronized void setValue(String key, String value) {

        mSharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Unlike the String overload, which uses apply and writes to disk in the background, this and
     * the other primitive overloads use commit and block until the file is written; later reads
     * see the new in-memory value either way.
     */
    public synchronized void setValue(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).commit();
    }

    public synchronized void setValue(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    public synchronized void setValue(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    public synchronized String getString(String key) {
        return mSharedPreferences.getString(key, null);
    }

    public synchronized String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    /**
     * A missing key reads as 0, the same as getInt; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public synchronized float getFloat(String key) {
        return mSharedPreferences.getFloat(key, 0);
    }

    /**
     * Defaults to true for a missing key, whereas the flag getters below read their own keys with
     * a default of false.
     */
    public synchronized boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, true);
    }

    public synchronized int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    /**
     * Removes every key synchronously, including the JSON entries and the flags.
     */
    public synchronized void clear() {
        mSharedPreferences.edit().clear().commit();
    }


    public String getMappingXmlVersion() {
        return this.getString(MAPPING_XML_VERSION);
    }

    public void setMappingXmlVersion(String value) {
        this.setValue(MAPPING_XML_VERSION, value);
    }

    public void removeMappingXmlVersion() {
        this.removeKey(MAPPING_XML_VERSION);
    }


    /**
     * 讀取停車資訊
     */
    public synchronized UserParkingInfo getUserParkingInfo() {

        Gson gson = new Gson();
        // Reads back what setUserParkingInfo stored; passing null there stores the JSON text null,
        // which Gson parses back to null here as well.
        String jsonString = this.getString(PROP_USER_PARKING_INFO);

        if (jsonString != null) {
            return gson.fromJson(jsonString, UserParkingInfo.class);
        }

        return null;
    }

    /**
     * 儲存停車資訊
     */
    public synchronized void setUserParkingInfo(UserParkingInfo userParkingInfo) {

        Gson gson = new Gson();
        this.setValue(PROP_USER_PARKING_INFO, gson.toJson(userParkingInfo));
    }

    /**
     * 讀取繳費沖銷交易資料
     */
    public synchronized Map<String, String> getReversal() {

        Gson gson = new Gson();
        String jsonString = this.getString(PROP_REVERSAL);

        if (jsonString != null) {
            // Parsed with the raw Map class, so Gson chooses each value's Java type from the JSON;
            // strings written by saveReversal come back as strings.
            return gson.fromJson(jsonString, Map.class);
        }

        return null;
    }

    /**
     * 儲存繳費沖銷交易資料
     */
    public synchronized void saveReversal(Map<String, String> data) {

        Gson gson = new Gson();
        // Replaces any earlier reversal data as a whole, and the String setValue overload applies
        // the write in the background.
        this.setValue(PROP_REVERSAL, gson.toJson(data));
    }

    /**
     * 移除繳費沖銷交易資料
     */
    public synchronized void removeReversal() {
        this.removeKey(PROP_REVERSAL);
    }

    /**
     * 讀取建議交易資料
     */
    public synchronized Map<String, String> getAdvice() {
        Gson gson = new Gson();
        String jsonString = this.getString(PROP_ADVICE);

        if (jsonString != null) {
            return gson.fromJson(jsonString, Map.class);
        }

        return null;
    }

    /**
     * 儲存建議交易資料
     */
    public synchronized void saveAdvice(Map<String, String> data) {

        Gson gson = new Gson();
        this.setValue(PROP_ADVICE, gson.toJson(data));
    }

    /**
     * 移除繳費建議交易資料
     */
    public synchronized void removeAdvice() {
        this.removeKey(PROP_ADVICE);
    }

    /**
     * 是否己經完成開課與教學
     */
    public synchronized void setFinishInitLesson(boolean isFinish) {
        this.setValue(PROP_FINISH_INIT_LESSON, isFinish);
    }

    /**
     * 讀取完成開課與教學
     */
    public synchronized boolean getFinishInitLesson() {
        // Reads the key directly with a default of false, so a flag that was never set reports
        // false.
        return mSharedPreferences.getBoolean(PROP_FINISH_INIT_LESSON, false);
    }


    public synchronized void setFinishInitLogin(boolean isFinish) {
        this.setValue(PROP_FINISH_INIT_LOGIN, isFinish);
    }

    public synchronized boolean getFinishInitLogin() {
        return mSharedPreferences.getBoolean(PROP_FINISH_INIT_LOGIN, false);
    }

    public synchronized void setStartApp(boolean isFinish) {
        this.setValue(PROP_APP_START, isFinish);
    }

    /**
     * Same pattern as the other flags: false until setStartApp stores a value.
     */
    public synchronized boolean getStartApp() {
        return mSharedPreferences.getBoolean(PROP_APP_START, false);
    }
}
