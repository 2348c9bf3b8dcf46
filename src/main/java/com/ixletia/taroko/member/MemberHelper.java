/*
 * Keeps the signed-in member's session, profile, token and card data in one private
 * SharedPreferences file named by MEMBER_PREFS, through pairs of static save and get methods that
 * each reopen that file, write one or a few keys, and read them back with a fixed default. Plain
 * values are stored directly, while receipts, access tokens, address records and card lists are
 * turned into JSON with Gson on save and parsed back on read. The member status written by
 * setLogin and setLogout drives the membership checks and the greeting text, which also uses the
 * saved last name and gender. Most writes use apply, so they return before the disk write
 * finishes; clear and setZeroMemberLevel use commit instead.
 */
package com.ixletia.taroko.member;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.cysario.taroko.UiUtility;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.skmpay.SkmPayUtility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixletia.taroko.R;
import com.ixletia.taroko.common.Utility;
import com.ixletia.taroko.model.AddressSave;
import com.ixletia.taroko.model.VipCardInfo;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Holds only static methods and key constants, and keeps no state in fields, so each call looks up
 * the preferences file again through the given Context.
 */
public class MemberHelper {

	/**
	 * Status codes stored under MEMBER_STATUS. LOGOUT is also the default read when no status was
	 * ever saved, so a fresh install counts as logged out.
	 */
	public static final int LOGOUT = 0;
	public static final int ZERO_MEMBER = 1;
	public static final int MEMBER = 2;

	public static final String OS_ANDROID = "A";
	private static final String TAG = "MemberHelper";
	/**
	 * Name of the single preferences file every accessor uses, so clear wipes all keys below at
	 * once, including tokens, polling settings and card data.
	 */
	private final static String MEMBER_PREFS = "members";
	private final static String UserID = "UserID";
	private final static String USER_TOKEN = "user_token";
	private final static String MEMBER_STATUS = "member_status";
	private final static String LAST_NAME = "last_name";
	private final static String GENDER = "gender";

	/**
	 * Holds the name of a ZERO_LEVEL constant as a string, not its ordinal.
	 */
	private final static String ZeroMemberLevel = "ZeroMemberLevel";
	private final static String ZeroMember02D0 = "ZeroMember02D0";

	private final static String MOBILE = "mobile";		//儲存目前Member的手機號碼
	private final static String DEVICE_TOKEN = "DeviceToken";
	private final static String LOGIN_ID = "LoginID";
	private final static String LOGIN_PASSWORD = "LoginPassword";
	private final static String MEMBER_ADDRESS = "MEMBER_ADDRESS";

	private final static String APP_TOKEN = "app_token";

	private final static String SKMPAY_TOKEN = "skmpay_token";
	private final static String SKMPAY_MEMBER_TOKEN ="skmpay_member_token";
	private final static String SKMPAY_DEFAULT_CARD ="skmpay_default_card";
	private final static String SKMPAY_CARD_COUNT = "skmpay_card_count";
	private final static String SKMPAY_receipt = "skmpay_receipt";
	private final static String O2O_AGREEMENT = "o2o_agreement";

	private final static String AFTER_LOGIN_ACTION = "AFTER_LOGIN_ACTION";

	//私約, 卡號
	private final static String HIGHEST_CLASS_CARD_NUMBER = "highest_class_card_number";
	private final static String CARD_NUMBER = "card_number";

	private final static String CARD_CHECK_CODE = "cardCheckCode";
	private final static String MEMBER_CHECK_CODE = "memberCheckCode";

	private final static String O2O_TOKEN = "o2o_token";
	private final static String CARD_CLASS = "card_class";
	private final static String VIPCARDS = "vipcards";
	private static final String VIP_CO_BRANDED_CARD = "vipCoBrandedCard"; //共同聯名卡

	private final static String SKMPAY_bindCardPollingSeconds = "skmpay_bindCardPollingSeconds";
	private final static String SKMPAY_bindCardPollingTimes = "skmpay_bindCardPollingTimes";
	private final static String SKMPAY_barcodePollingSeconds = "skmpay_barcodePollingSeconds";

	/**
	 * Holds an AddressSave object as JSON, separate from the plain string kept under
	 * MEMBER_ADDRESS.
	 */
	private final static String addressSave = "addressSave";

	private final static String SKM_FULL_AD_TIME = "SKM_FULL_AD_TIME";

	/**
	 * commit writes synchronously, so every key is gone from disk by the time this returns, unlike
	 * the apply calls used elsewhere.
	 */
	public static void clear(Context context) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		editor.clear();
		editor.commit();
	}

	/**
	 * Returns 0 until savePollingTimes has run once, so callers must treat 0 as not configured.
	 */
	public static int get_bindCardPollingSeconds(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		return settings.getInt(SKMPAY_bindCardPollingSeconds, 0);
	}

	public static int get_bindCardPollingTimes(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		return settings.getInt(SKMPAY_bindCardPollingTimes, 0);
	}

	/**
	 * Returns 0 when saveFullADTime was never called; the value is whatever millisecond count the
	 * caller passed in.
	 */
	public static long getFullADTime(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		return settings.getLong(SKM_FULL_AD_TIME, 0);
	}
	public static void saveFullADTime(Context context, long milliseconds){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(SKM_FULL_AD_TIME, milliseconds);
		editor.apply();
	}

	public static int get_barcodePollingSeconds(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		return settings.getInt(SKMPAY_barcodePollingSeconds, 0);
	}

	/**
	 * All three polling values go through one editor, so a single apply publishes them together
	 * and no reader sees only some of them updated.
	 */
	public static void savePollingTimes(Context context,int bindCardPollingSeconds, int bindCardPollingTimes, int barcodePollingSeconds){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(SKMPAY_bindCardPollingSeconds, bindCardPollingSeconds);
		editor.putInt(SKMPAY_bindCardPollingTimes, bindCardPollingTimes);
		editor.putInt(SKMPAY_barcodePollingSeconds, barcodePollingSeconds);
		editor.apply();
	}


	/**
	 * An empty string, which is also the default for a missing key, means no receipt and gives
	 * null. There is no try/catch here, unlike getSkmpayToken, so malformed stored JSON makes Gson
	 * throw to the caller.
	 */
	public static SkmPayUtility.ReceiptData get_receipt(Context context) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		String receiptJsonStr = settings.getString(SKMPAY_receipt, "");
		if(receiptJsonStr.isEmpty()){
			return null;
		}
		Gson gson = new Gson();
		SkmPayUtility.ReceiptData receipt = gson.fromJson(receiptJsonStr, SkmPayUtility.ReceiptData.class);
		return receipt;
	}

	/**
	 * Serialises the whole receipt object with Gson; get_receipt reverses this with the same
	 * class.
	 */
	public static void save_receipt(Context context, SkmPayUtility.ReceiptData receipt) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		Gson gson = new Gson();
		String receiptJsonStr = gson.toJson(receipt);
		editor.putString(SKMPAY_receipt, receiptJsonStr);
		editor.apply();
	}

    /**
     * Defaults to 0 when no count was saved.
     */
    public static int getCardCount(Context context){
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        return settings.getInt(SKMPAY_CARD_COUNT, 0);
    }
    public static void saveCardCount(Context context, int cardCount){
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(SKMPAY_CARD_COUNT, cardCount);
        editor.apply();
    }

	/**
	 * Returns an empty string, not null, when no user ID is stored.
	 */
	public static String getUserID(Context context) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getString(UserID, "");
	}

	public static void saveUserID(Context context, String userID) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(UserID, userID);
		editor.apply();
	}

	public static String getUserToken(Context context) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getString(USER_TOKEN, "");
	}

	public static void saveUserToken(Context context, String token) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(USER_TOKEN, token);
		editor.apply();
	}

	/**
	 * The token is stored as Gson JSON. Any exception while parsing is printed and turned into
	 * null, so callers see a parse failure the same way as a missing token. The debug log records
	 * the current epoch milliseconds.
	 */
	public static AccessToken getSkmpayToken(Context context) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		String s = settings.getString(SKMPAY_TOKEN, "");
		Logger.d(TAG, "getSkmpayToken, today="+new Date().getTime());
		if(s == null) return null;

		try{
			Gson gson = new Gson();
			return gson.fromJson(s, AccessToken.class);
		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Synchronized on the class so concurrent saves do not interleave. A null token is stored as
	 * an empty string rather than by removing the key.
	 */
	public synchronized static void saveSkmpayToken(Context context, AccessToken accessToken) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		if(accessToken == null){
			editor.putString(SKMPAY_TOKEN, "");
			editor.apply();
			return;
		}
		Logger.d(TAG, "saveSkmpayToken");
		Gson gson = new Gson();
		editor.putString(SKMPAY_TOKEN, gson.toJson(accessToken));
		editor.apply();
	}
	/**
	 * saveAppToken and saveAppTokenForce reset this to an empty string whenever they store a new
	 * app token.
	 */
	public static String getSkmpayMemberToken(Context context) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getString(SKMPAY_MEMBER_TOKEN, "");
	}

	public static void saveSkmpayMemberToken(Context context, String skmpayMemberToken) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SKMPAY_MEMBER_TOKEN, skmpayMemberToken);
		editor.apply();
	}


    public static String getO2OToken(Context context) {
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        return settings.getString(O2O_TOKEN, "");
    }
    public static void saveO2OToken(Context context, String o2oToken) {
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(O2O_TOKEN, o2oToken);
        editor.apply();
    }

    public static String getSKMPayDefaultCard(Context context) {
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        return settings.getString(SKMPAY_DEFAULT_CARD, "");
    }
    public static void saveSKMPayDefaultCard(Context context, String defaultCard) {
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SKMPAY_DEFAULT_CARD, defaultCard);
        editor.apply();
    }

	/**
	 * Empty string when no app token has been saved.
	 */
	public static String getAppToken(Context context) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getString(APP_TOKEN, "");

	}

	/**
	 * Stores the value unconditionally, even null or empty, and then always clears the saved
	 * member token, so a new app token never sits beside an old member token.
	 */
	public static void saveAppTokenForce(Context context, String appToken) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(APP_TOKEN, appToken);
		editor.apply();
        saveSkmpayMemberToken(context, "");
	}

    /**
     * Same as saveAppTokenForce, but a null or empty token is ignored: neither the old app token
     * nor the member token changes in that case.
     */
    public static void saveAppToken(Context context, String appToken) {
        if(appToken != null && !appToken.isEmpty()){
            SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(APP_TOKEN, appToken);
            editor.apply();
            saveSkmpayMemberToken(context, "");
        }

    }

	/**
	 * Defaults to false, so the agreement counts as not given until setO2OIsAgreed(true) runs.
	 */
	public static synchronized boolean getO2OIsAgreed(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getBoolean(O2O_AGREEMENT, false);
	}
	public static synchronized void setO2OIsAgreed(Context context, boolean val){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(O2O_AGREEMENT, val);
		editor.apply();
	}

    //私約
    public static synchronized String getHighestClassCardNumber(Context context)
    {
        // Empty string when no card number was saved.
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        return settings.getString(HIGHEST_CLASS_CARD_NUMBER, "");
    }
    public static synchronized void saveHighestClassCardNumber(Context context, String cardNumber)
    {
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(HIGHEST_CLASS_CARD_NUMBER, cardNumber);
        editor.apply();
    }
    public static synchronized String getCardNumber(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        return  settings.getString(CARD_NUMBER, "");
    }
    public static synchronized void saveCardNumber(Context context, String cardNumber)
    {
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(CARD_NUMBER, cardNumber);
        editor.apply();
    }
    public static synchronized String getCardClass(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        return  settings.getString(CARD_CLASS, "");
    }
    public static synchronized void saveCardClass(Context context, String cardClass)
    {
        SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(CARD_CLASS, cardClass);
        editor.apply();
    }
    /**
     * First derives and stores the co-branded prefix from the same list, then stores the full list
     * as JSON under VIPCARDS.
     */
    public static synchronized void saveVipCards(Context context, List<VipCardInfo> vipCards){
		saveVipCoBrandedCard(context, vipCards);
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Gson gson = new Gson();
		String vipCardsJson = gson.toJson(vipCards);
		editor.putString(VIPCARDS, vipCardsJson);
		editor.apply();
	}
	/**
	 * A null default separates never saved (null result) from a saved empty list. The TypeToken
	 * keeps the element type across Java generic erasure; without it Gson would build a list of
	 * maps instead of VipCardInfo objects.
	 */
	public static  List<VipCardInfo> getVipCards(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		String vipCardsJson = settings.getString(VIPCARDS, null);
		if(vipCardsJson == null) return null;

		Type type = new TypeToken<List<VipCardInfo>>(){}.getType();
		Gson gson = new Gson();
		List<VipCardInfo> vipCards = gson.fromJson(vipCardsJson, type);
		return vipCards;
	}
	/* 記錄共同聯名卡 */
	public static synchronized void saveVipCoBrandedCard(Context context, List<VipCardInfo> vipCards){
		// Empty string is the stored result for a null list, an empty list, or a list where no
		// card number matches.
		String vipCard = "";
		if(vipCards != null && !vipCards.isEmpty()){
			// Scans in list order and stops at the first card whose number starts with either
			// prefix. Example: numbers starting 4147… then 3565… store "4147", because the first
			// match wins regardless of which prefix is tested first.
			for(int i=0;i<vipCards.size();i++){
				String vipcard_number = vipCards.get(i).vipcard_number;
				if(vipcard_number.startsWith("3565")){
					vipCard = "3565";
					break;
				}else if(vipcard_number.startsWith("4147")){
					vipCard = "4147";
					break;
				}
			}
		}
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(VIP_CO_BRANDED_CARD, vipCard);
		editor.apply();

	}

	/**
	 * Empty string when saveVipCoBrandedCard never ran or found no matching card.
	 */
	public static synchronized String getVipCoBrandedCard(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getString(VIP_CO_BRANDED_CARD, "");
	}

	/**
	 * True as soon as saveUserInfo has stored any last name, even an empty one, because only a
	 * missing key reads as null.
	 */
	public static boolean checkUserInfo (Context context)
	{
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		String lastName = settings.getString(LAST_NAME, null);
		if (lastName != null)
			return true;
		return false;
	}
	/**
	 * 顯示登入敬稱的訊息
	 *
	 * @param context Context
	 *
	 */
	public static String getHelloString(Context context) {
		// Only full MEMBER status gets the named greeting; ZERO_MEMBER and LOGOUT both fall
		// through to the not_login text.
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
        int status = settings.getInt(MEMBER_STATUS, LOGOUT);
		if (status == MEMBER ) {
			String lastName = settings.getString(LAST_NAME, "");
			// Gender is 0 or 1 as written by saveUserInfo and is used directly as an index into
			// the salutation array. Example: a stored last name L with gender 1 gives L followed
			// by salutations[1], formatted into member_hello.
			int gender = settings.getInt(GENDER, 0);
            String salutations[] = context.getResources().getStringArray(R.array.salutation);

			return context.getString(R.string.member_hello, lastName + salutations[gender]);
		}
		return context.getString(R.string.not_login);

	}

	/**
	 *
	 * 顯示歡迎訊息
	 *
	 * @param context Context
	 * @param memberLevel 會員等級
	 *
	 */
	public static SpannableString getHelloSpanString(Context context,String memberLevel) {
		// Colours are resolved once up front. Unlike getHelloString, ZERO_MEMBER here gets the
		// same named greeting as MEMBER.
		int blackColor = context.getResources().getColor(R.color.black);
		int grayColor = context.getResources().getColor(R.color.gray_888);
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		int status = settings.getInt(MEMBER_STATUS, LOGOUT);


		switch (status) {
			case LOGOUT: {
				String dear = context.getString(R.string.text_dear);

				String guest = context.getString(R.string.text_guest);

				String hello = context.getString(R.string.text_hello);
				// The three pieces are concatenated in order, and pos tracks the running offset so
				// that each span covers exactly its own piece. Example: lengths 2, 2 and 3 give
				// gray [0,2), black [2,4), gray [4,7).
				String s = dear + guest + hello;
				SpannableString spStr = new SpannableString(s);

				int pos = 0;
				spStr.setSpan(new ForegroundColorSpan(grayColor), pos, pos + dear.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				pos = pos + dear.length();
				spStr.setSpan(new ForegroundColorSpan(blackColor), pos, pos + guest.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				pos = pos + guest.length();
				spStr.setSpan(new ForegroundColorSpan(grayColor), pos, pos + hello.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				return  spStr;

			}

			case ZERO_MEMBER:
			case MEMBER: {
                // 會員等級稱謂與問候語為灰字, 姓名為黑字
				String title = UiUtility.getTitleByMemberLevel(context, memberLevel) + " ";
				// If no last name was ever saved, the member string resource stands in as the
				// name.
				String name = settings.getString(LAST_NAME, context.getString(R.string.member));
				String hello = " " + context.getString(R.string.text_hello);
				String s = title + name + hello;
				SpannableString spStr = new SpannableString(s);
				int pos = 0;
				spStr.setSpan(new ForegroundColorSpan(blackColor), pos, pos + 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Example: a title of length 4, a name of length 3 and a greeting of length 4 give
				// gray [0,4), black [4,7), gray [7,11).
				pos = pos + title.length();
				spStr.setSpan(new ForegroundColorSpan(grayColor), pos - title.length(), pos , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spStr.setSpan(new ForegroundColorSpan(blackColor), pos, pos + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				pos = pos + name.length();
				spStr.setSpan(new ForegroundColorSpan(grayColor), pos, pos + hello.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spStr;
			}
            // Any status other than 0, 1 or 2 gets the bare greeting with no spans.
            default:
                return new SpannableString(context.getString(R.string.text_hello));
		}
	}
	/**
	 * 當會員登入後，儲存姓名與性別
	 *
	 * @param context Context
	 * @param lastName 姓名
	 * @param isMan 性別
	 */
	public static void saveUserInfo( Context context, String lastName, boolean isMan ){

		// Gender is stored as 0 for a man and 1 otherwise, matching the salutation array index
		// read in getHelloString.
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(LAST_NAME, lastName );
        editor.putInt(GENDER, isMan ? 0 : 1);
		editor.apply();
	}

	/**
	 * Stored by constant name, so renaming a constant makes previously saved values fail in
	 * valueOf.
	 */
	public enum ZERO_LEVEL {ONE, TWO, THREE}

	/**
	 * Uses commit, so the level is on disk before this returns.
	 */
	public static void setZeroMemberLevel(Context context, ZERO_LEVEL level) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ZeroMemberLevel, level.name());
		editor.commit();
	}

	/**
	 * Defaults to ONE when nothing is stored. valueOf throws IllegalArgumentException if the
	 * stored string matches no constant.
	 */
	public static ZERO_LEVEL getZeroMemberLevel(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return ZERO_LEVEL.valueOf( settings.getString(ZeroMemberLevel, ZERO_LEVEL.ONE.name()) );
	}

	public static void setZeroMember02D0(Context context, int val) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(ZeroMember02D0, val);
		editor.apply();
	}

	/**
	 * Defaults to 0 when never set.
	 */
	public static int getZeroMember02D0(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getInt(ZeroMember02D0, 0);
	}

	/**
	 * Writes only the status key; the saved name, tokens and card data stay until clear is called.
	 */
	public static void setLogout (Context context) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MEMBER_STATUS, LOGOUT );
		editor.apply();
	}



	/**
	 * Stores the given code without checking it. Values outside LOGOUT, ZERO_MEMBER and MEMBER
	 * count as neither member nor VIP and hit the default branch of getHelloSpanString.
	 */
	public static void setLogin (Context context, int status) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MEMBER_STATUS, status );
		editor.apply();
	}

	private static int getStatus(Context context) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getInt(MEMBER_STATUS, LOGOUT);
	}

	/**
	 * Reads the status up to twice, each time through a preferences lookup.
	 */
	public static boolean isMember (Context context) {
		return getStatus(context) == ZERO_MEMBER || getStatus(context) == MEMBER;
	}

	public static boolean isVip(Context context) {
		return getStatus(context) == MEMBER ;
	}

	/**
	 * True for MEMBER, or for ZERO_MEMBER whose level is THREE. Example: status ZERO_MEMBER with
	 * level TWO gives false; the same status with level THREE gives true.
	 */
	public static boolean isFullMembershipUser(Context context){
		return getStatus(context) == MEMBER
				|| (getStatus(context) == ZERO_MEMBER && getZeroMemberLevel(context) == ZERO_LEVEL.THREE);
	}

	public static synchronized void setMobile(Context context, String mobile){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MOBILE, mobile);
		editor.apply();
	}
	public static synchronized String getMobile(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);

		return settings.getString(MOBILE, "");
	}
	public static synchronized void saveDeviceToken(Context context, String deviceToken)
	{
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(DEVICE_TOKEN, deviceToken);
		editor.apply();

	}
	/**
	 * Delegates to Utility.getDeviceToken, so the value comes from there and not from the
	 * DEVICE_TOKEN key that saveDeviceToken writes.
	 */
	public static synchronized String getDeviceToken(Context context)
	{
		return Utility.getDeviceToken(context);

	}
	public static synchronized void saveLoginID(Context context, String loginID)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(LOGIN_ID, loginID);
		editor.apply();

	}
	/**
	 * Empty string when no login ID was saved.
	 */
	public static synchronized String getLoginID(Context context)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getString(LOGIN_ID, "");

	}
	public static synchronized void saveLoginPassword(Context context, String loginPassword)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(LOGIN_PASSWORD, loginPassword);
		editor.apply();

	}
	public static synchronized String getLoginPassword(Context context)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getString(LOGIN_PASSWORD, "");

	}

	public static synchronized void saveMemAddress(Context context, String address)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MEMBER_ADDRESS, address);
		editor.apply();

	}
	public static synchronized String getMemAddress(Context context)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getString(MEMBER_ADDRESS, "");

	}

	/**
	 * Serialises the whole AddressSave with Gson under the addressSave key.
	 */
	public static synchronized void saveAddress(Context context, AddressSave address)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Gson gson = new Gson();
		editor.putString(addressSave, gson.toJson(address));
		editor.apply();

	}
	/**
	 * A null default means none saved or removed, and this returns null without invoking Gson.
	 */
	public static synchronized AddressSave getAddress(Context context)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		String addressJson = settings.getString(addressSave, null);
		if(addressJson == null) return null;
		Gson gson = new Gson();
		return gson.fromJson(addressJson, AddressSave.class);

	}
	/**
	 * Removes the key rather than storing an empty string, so getAddress then returns null instead
	 * of trying to parse.
	 */
	public static synchronized void removeAddress(Context context)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(addressSave);
		editor.apply();

	}
	public static synchronized void setMemberCheckCode(Context context, String memberCheckCode)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MEMBER_CHECK_CODE, memberCheckCode);
		editor.apply();

	}
	public static synchronized String getMemberCheckCode(Context context)
	{

		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return settings.getString(MEMBER_CHECK_CODE, "");

	}

	/**
	 * Stored by constant name; NONE is the default meaning nothing is pending.
	 */
	public static enum AfterLoginAction {NONE, NOTICE, QRCODE, POINT, VOUCHER, COUPON, MEMBER, PARKING }

	/**
	 * Stores the action's name; hasAfterLoginAction reports true until the stored value becomes
	 * NONE again.
	 */
	public static void setAfterLoginAction (Context context, AfterLoginAction action) {
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(AFTER_LOGIN_ACTION, action.name());
		editor.apply();
	}

	/**
	 * Defaults to NONE when nothing is stored; valueOf throws IllegalArgumentException for a
	 * stored name that matches no constant.
	 */
	public static AfterLoginAction getAfterLoginAction(Context context){
		SharedPreferences settings = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return AfterLoginAction.valueOf(settings.getString(AFTER_LOGIN_ACTION, AfterLoginAction.NONE.name()));
	}

	/**
	 * False when no action was ever saved, since the read falls back to NONE.
	 */
	public static boolean hasAfterLoginAction(Context context){
		return getAfterLoginAction(context) != AfterLoginAction.NONE;
	}
}
