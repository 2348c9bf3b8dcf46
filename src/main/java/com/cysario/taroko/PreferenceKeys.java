/*
 * Defines the fixed string keys for the app's stored member, seller, device, password,
 * notification, beacon, popup-display and search settings, so that other code refers to these
 * constants instead of repeating the literals.
 */
package com.cysario.taroko;

/**
 * The stored text is what identifies each entry, and it does not always match the constant name:
 * SELLER_STORE_GUID holds "PREFS_SELLER_STORE", and only some values carry the PREFS_ prefix, so
 * editing a value renames that key.
 */
public class PreferenceKeys {
    public static final String MEMBER_EXCHANGED_TOKEN_DONE = "MEMBER_EXCHANGED_TOKEN_DONE"; // 是否兌換過 token
    public static final String MEMBER_ACCESS_TOKEN = "PREFS_MEMBER_ACCESS_TOKEN";             // token
    public static final String MEMBER_O2O_TOKEN = "PREFS_MEMBER_O2O_TOKEN";                   // o2o token
    public static final String APP_FIRST_INSTALL = "PREFS_APP_FIRST_INSTALL";
    public static final String MEMBER_DATA_MODIFICATION_STATUS = "PREFS_MEMBER_DATA_MODIFICATION_STATUS";
    public static final String SELLER_STORE_GUID = "PREFS_SELLER_STORE";            // 商家card store guid
    public static final String SELLER_STORE_NAME = "PREFS_SELLER_NAME";
    public static final String DEVICE_ID = "PREFS_DEVICE_ID";
    public static final String PASSWORD_FIRST_SET = "PASSWORD_FIRST_SET";           // 首次登入，設定密碼
    public static final String PASSWORD_SET_OPEN = "PASSWORD_SET_OPEN";
    public static final String PUSH_NOTIFICATION = "PUSH_NOTIFICATION";
    public static final String NOTIFICATION_TIME = "NOTIFICATION_TIME";
    public static final String BEACON_LISTENER_UUIDS = "BEACON_LISTENER_UUIDS";
    public static final String SHOW_NEXT_TIME = "SHOW_NEXT_TIME";               // 下次顯示時間
    public static final String SHOW_NOW_TIME = "SHOW_NOW_TIME";                 // 目前顯示時間
    public static final String SHOW_PIC_URL = "SHOW_PIC_URL";                   // 顯示網址
    public static final String SHOWED_EVENT_IDS = "SHOWED_EVENT_IDS";
    public static final String ONLINE_DM_URL = "ONLINE_DM_URL";
    public static final String GET_NEW_MESSAGE = "GET_NEW_MESSAGE";
    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";
}
