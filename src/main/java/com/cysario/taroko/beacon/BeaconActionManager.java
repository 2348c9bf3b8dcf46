/*
 * Turns beacon items from the server and notification action lists into app behaviour: opening
 * screens, posting notifications and marking messages read. Callers get the shared instance
 * through getInstance, which also rebinds the static context and cache file. setActivity must be
 * called before any item needs an activity. The two WithToken methods check the stored access
 * token's expiry, refresh the token first if it is missing or lapsed, and then run
 * takeActionForBeacon or handleActionList. Both of these walk their list in order and switch on
 * the type string, so one list can start several screens.
 */
package com.cysario.taroko.beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.cysario.taroko.DeeplinkTool;
import com.cysario.taroko.PassWordActivity;
import com.cysario.taroko.common.OnRefreshAccessTokenListener;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.common.util.NotificationUtils;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.common.util.SystemUtility;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.message.GroupMessageActivity;
import com.cysario.taroko.message.MessageLoader;
import com.cysario.taroko.message.MessageTextActivity;
import com.cysario.taroko.message.model.ActionList;
import com.cysario.taroko.message.model.PokeBallList;
import com.cysario.taroko.message.model.ReadMessageRequest;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.product.ProductDetailActivity;
import com.cysario.taroko.reward.RewardPointListActivity;
import com.ixletia.taroko.R;
import com.ixletia.taroko.StartupActivity;
import com.ixletia.taroko.WebViewActivity;
import com.ixletia.taroko.coupon.MyGiftActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 將beacon資料中不同的type分開執行 type可參考BeaconActionManager.java TYPE class
 *
 */
public class BeaconActionManager {
	protected static final String TAG = "BeaconActionManager";
	/**
	 * Keys of the web view bundle; both dispatch methods put null under the html key and set the
	 * url key from the item.
	 */
	protected static final String BUNDLE_TITLE = "title";
	protected static final String BUNDLE_HTML = "html";
	protected static final String BUNDLE_URL = "url";

	/**
	 * Static state shared by every call: sContext starts all activities, and file (inside that
	 * context's cache directory) chooses between the password and list screens for gift bonus
	 * records. getInstance resets all three on each call.
	 */
	private static Context sContext;
	private static BeaconActionManager mInstance;
	/**
	 * Only the Deeplink and gift-bonus-record cases use this; it stays null until setActivity is
	 * called.
	 */
	private static FragmentActivity sActivity;
	private static File dir;
	private static File file;

	/**
	 * Type strings matched exactly and case-sensitively by both switch statements; any other value
	 * reaches the default branch.
	 */
	public static class TYPE {
		public static final String LOCAL_PUSH = "localPush";
		public static final String SHOW_GIFT_BONUS_RECORD = "showGiftBonusRecord";
		public static final String SHOW_MY_GIFT = "showMyGift";
		public static final String SHOW_DEAL_DETAIL = "showDealDetail";
		public static final String DEFAULT = "pokeballBase";
		public static final String PURE_TEXT = "pureText";
		public static final String FULL_SCREEN_WEBVIEW = "fullscreenWebView";
		public static final String MARK_MESSAGE_READ = "markMessageRead";
		public static final String BEACON_LISTENER = "beaconListener";
		public static final String GROUP_MESSAGE = "groupMessage";
		public static final String DEEPLINK = "Deeplink";
	}

	/**
	 * Created once per instance; markReadMessage sends its read requests through it.
	 */
	private MessageLoader mMessageLoader = MessageLoader.getInstance().createMessageRestClient();
	/**
	 * Holds the most recent non-empty list passed to takeActionForBeacon; a null or empty list
	 * leaves it unchanged.
	 */
	private List<PokeBallList> mPokeBallList;

	/**
	 * Each call replaces the static context and recomputes the cache file from it, even when the
	 * instance already exists, so the last caller's context is used for later activity starts.
	 * Only the first call creates the instance.
	 */
	public static BeaconActionManager getInstance(Context context) {
		sContext = context;
		dir = sContext.getCacheDir();
		file = new File(dir, "cysarioXskm");
		if (mInstance == null) {
            mInstance = new BeaconActionManager();
        }

		return mInstance;
	}

	public static void setActivity(FragmentActivity activity) {
		sActivity = activity;
	}

	/**
	 * token有效時直接執行，否則先刷新token再執行
	 */
	public void takeActionForBeaconWithToken(final List<PokeBallList> pokeBallList) {
		// Expiry is compared with System.currentTimeMillis, so it is read as epoch milliseconds; a
		// token expiring exactly now counts as lapsed and triggers a refresh.
		AccessToken token = PreferenceUtil.getInstance(sContext).getAccessToken();
		if (token != null && token.getExpiredTime() > System.currentTimeMillis()) {
			takeActionForBeacon(pokeBallList);
		} else {
			// The refreshed token passed to the callback is not used; the list runs once the
			// callback fires, and markReadMessage reads whatever token PreferenceUtil holds at
			// that point. If the refresh never calls back, the list is never processed.
			MemberLoader.getInstance().refreshAccessToken(new OnRefreshAccessTokenListener() {
				@Override
				public void onAccessTokenRefresh(AccessToken token, String requestApi) {
					takeActionForBeacon(pokeBallList);
				}
			}, "refresh_token");
		}
	}

	public void takeActionForBeacon(List<PokeBallList> pokeBallList) {
		// Null or empty input returns before mPokeBallList is touched.
		if (pokeBallList == null || pokeBallList.size() == 0) {
			return;
		}
		mPokeBallList = pokeBallList;

		for (PokeBallList pokeBall : pokeBallList) {
			String type = pokeBall.getType();
			// Items with no type are skipped; the rest of the list is still processed.
			if (type == null) {
                continue;
            }
			final String message = pokeBall.getMessage();
			Logger.w(TAG, "pokeBall, type = " + type + " , message = " + message);
			switch (type) {
				case TYPE.PURE_TEXT:
					// The empty bundle adds no extras; subject and content travel as the
					// msgSubject and msgContent extras. FLAG_ACTIVITY_NEW_TASK is required because
					// sContext may not be an Activity.
					Intent mContentIntent = new Intent(sContext, MessageTextActivity.class);
					Bundle contentBundle = new Bundle();
					mContentIntent.putExtra("msgSubject", pokeBall.getMessageTitle());
					mContentIntent.putExtra("msgContent", pokeBall.getMessage());
					mContentIntent.putExtras(contentBundle);
					mContentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					sContext.startActivity(mContentIntent);
					break;

				case TYPE.FULL_SCREEN_WEBVIEW:
					Logger.i(TAG, "takeActionForBeacon - case TYPE.FULL_SCREEN_WEBVIEW: ");
					Logger.i(TAG, "takeActionForBeacon - pokeBall.getUrl() = " + pokeBall.getUrl());
					Intent webViewIntent = new Intent(sContext, WebViewActivity.class);
					Bundle webViewBundle = new Bundle();
					// The title is always the app name string, never the item's own title.
					webViewBundle.putString(BUNDLE_TITLE, sContext.getResources().getString(R.string.app_name));
					webViewBundle.putString(BUNDLE_HTML, null);
					webViewBundle.putString(BUNDLE_URL, pokeBall.getUrl());
					webViewIntent.putExtras(webViewBundle);
					webViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					sContext.startActivity(webViewIntent);
					break;

				case TYPE.LOCAL_PUSH:
					Logger.w(TAG, "takeActionForBeacon - case TYPE.LOCAL_PUSH: ");
					// Unlike handleActionList, this passes the item's action list to the
					// notification along with its message.
					NotificationUtils.createPokeBallNotification(sContext, pokeBall.getActionList(), message);
					break;

				case TYPE.SHOW_DEAL_DETAIL:
					Logger.w(TAG, "takeActionForBeacon - case TYPE.SHOW_DEAL_DETAIL:");
					// Opens the product page for the item's bid with imageSize fixed at 1; this
					// path uses CLEAR_TOP, while handleActionList uses SINGLE_TOP for the same
					// type.
					Intent mIntent = new Intent(sContext, ProductDetailActivity.class);
					mIntent.putExtra("bid", pokeBall.getBid());
					mIntent.putExtra("imageSize", 1);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					sContext.startActivity(mIntent);
					break;

				case TYPE.MARK_MESSAGE_READ:
					Logger.w(TAG, "case TYPE.MARK_MESSAGE_READ:");
					// Uses the device id as identifier and the token stored in preferences, not
					// the one from any refresh callback.
					markReadMessage(SystemUtility.getDeviceId(), pokeBall.getMessageId(), pokeBall.getTriggerType(), PreferenceUtil.getInstance(sContext).getAccessToken());
					break;

				// Beacon listener items, like group messages further down, are accepted but do
				// nothing in this path.
				case TYPE.BEACON_LISTENER:
					break;
				case TYPE.DEEPLINK:
					// Depends on sActivity from setActivity; the false argument is passed to
					// DeeplinkTool unchanged.
					DeeplinkTool.Companion.doDeeplink(sActivity,pokeBall.getUrl(),false);
					break;
				case TYPE.SHOW_GIFT_BONUS_RECORD:
					Logger.w(TAG, "takeActionForBeacon - case TYPE.SHOW_GIFT_BONUS_RECORD: " + file.exists() );
					// Whether the cache file set in getInstance exists picks the screen. If it
					// exists, the password check opens for the reward point page, with a slide-up
					// transition on sActivity. If not, the reward point list opens directly.
					if (file.exists()) {
						Intent giftIntent = new Intent(sContext, PassWordActivity.class);
						giftIntent.putExtra(PassWordActivity.EXTRA_PASSWORD_STATE, PassWordActivity.IS_CHECK_PW);
						giftIntent.putExtra(PassWordActivity.EXTRA_PASSWORD_PAGE, PassWordActivity.PASSWORD_PAGE_REWARD_POINT);
						giftIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						sContext.startActivity(giftIntent);
						sActivity.overridePendingTransition(R.anim.slide_up,R.anim.slide_nono);
					}else{
						Intent giftListIntent = new Intent(sContext, RewardPointListActivity.class);
						giftListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						sContext.startActivity(giftListIntent);
					}
					break;
				case TYPE.SHOW_MY_GIFT:
					Logger.w(TAG, "takeActionForBeacon - case TYPE.SHOW_MY_GIFT: ");
					Intent myGiftIntent = new Intent(sContext, MyGiftActivity.class);
					myGiftIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					sContext.startActivity(myGiftIntent);
					break;
				case TYPE.GROUP_MESSAGE:

					break;
				// Unknown types, including pokeballBase, are only logged here, whereas
				// handleActionList opens the startup screen for them.
				default:
					Logger.w(TAG, "pure message");
			}
		}
	}

	/**
	 * 此api需要token，mark該封推播為已讀
	 */
	public void markReadMessage(String identifierCode, String messageId, String triggerType, AccessToken accessToken) {
		// Builds the request from the three ids and hands it to the loader; the result is not
		// observed here, so callers get no success or failure signal.
		ReadMessageRequest readMessageRequest = new ReadMessageRequest().withIdentifierCode(identifierCode).withMessageId(messageId).withTriggerType(triggerType);
		mMessageLoader.readMessage(readMessageRequest, accessToken);

	}

	/**
	 * Same expiry check and refresh-then-run pattern as takeActionForBeaconWithToken, with the
	 * intent captured for the callback.
	 */
	public void handleActionListWithToken(final Intent parcelableIntent) {
		AccessToken token = PreferenceUtil.getInstance(sContext).getAccessToken();
		if (token != null && token.getExpiredTime() > System.currentTimeMillis()){
			handleActionList(parcelableIntent);
		}else{
			MemberLoader.getInstance().refreshAccessToken(new OnRefreshAccessTokenListener() {
				@Override
				public void onAccessTokenRefresh(AccessToken token, String requestApi) {
					handleActionList(parcelableIntent);
				}
			}, "refresh_token");
		}
	}

	public void handleActionList(Intent parcelableIntent) {
		Logger.e(TAG, "handleActionList() ");
		// The list comes from the actionList parcelable extra. A missing extra opens the startup
		// screen and returns; an empty list does nothing.
		ArrayList<ActionList> actionList = parcelableIntent.getParcelableArrayListExtra("actionList");
		if (actionList == null){
			Intent startupIntent = new Intent(sContext, StartupActivity.class);
			startupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			sContext.startActivity(startupIntent);
			return;
		}
		for(ActionList action : actionList){
			String actionType = action.getActionType();
			if (actionType == null) {
				continue;
			}
			switch (actionType) {
				case TYPE.PURE_TEXT:
					Intent mContentIntent = new Intent(sContext, MessageTextActivity.class);
					Bundle contentBundle = new Bundle();
					mContentIntent.putExtra("msgSubject", action.getMessageTitle());
					mContentIntent.putExtra("msgContent", action.getMessage());
					mContentIntent.putExtras(contentBundle);
					mContentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					sContext.startActivity(mContentIntent);
					break;

				case TYPE.FULL_SCREEN_WEBVIEW:
					Logger.i(TAG, "3. handleActionList - case TYPE.FULL_SCREEN_WEBVIEW: ");
					Logger.i(TAG, "3. handleActionList - action.getUrl() = " + action.getUrl());
					Intent webViewIntent = new Intent(sContext, WebViewActivity.class);
					Bundle webViewBundle = new Bundle();
					webViewBundle.putString(BUNDLE_TITLE, sContext.getResources().getString(R.string.app_name));
					webViewBundle.putString(BUNDLE_HTML, null);
					webViewBundle.putString(BUNDLE_URL, action.getUrl());
					webViewIntent.putExtras(webViewBundle);
					webViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					sContext.startActivity(webViewIntent);
					break;

				case TYPE.LOCAL_PUSH:
					final String message = action.getMessage();
					Logger.i(TAG, "handleActionList - case TYPE.LOCAL_PUSH: ");
					// The same message string is passed for both text arguments of the promotion
					// notification, and no action list is attached.
					NotificationUtils.createPromotionNotification(sContext,message,message);
					break;

				case TYPE.SHOW_DEAL_DETAIL:
					Logger.i(TAG, "1 . handleActionList - case TYPE.SHOW_DEAL_DETAIL: ");
					Intent mIntent = new Intent(sContext, ProductDetailActivity.class);
					mIntent.putExtra("bid", action.getBid());
					mIntent.putExtra("imageSize", 1);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					sContext.startActivity(mIntent);
					break;

				case TYPE.MARK_MESSAGE_READ:
					Logger.i(TAG, "2. handleActionList - case TYPE.MARK_MESSAGE_READ: ");
					// Launches the startup screen first, then reports the message as read using
					// the device id and the stored token.
					Intent startupIntent = new Intent(sContext, StartupActivity.class);
					startupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					sContext.startActivity(startupIntent);
					markReadMessage(SystemUtility.getDeviceId(), action.getMessageId(), action.getTriggerType(), PreferenceUtil.getInstance(sContext).getAccessToken());
					break;

				case TYPE.BEACON_LISTENER:
					break;

				case TYPE.SHOW_GIFT_BONUS_RECORD:
					Logger.w(TAG, "handleActionList - case TYPE.SHOW_GIFT_BONUS_RECORD: " + file.exists());
					if (file.exists()) {
						Intent giftIntent = new Intent(sContext, PassWordActivity.class);
						giftIntent.putExtra(PassWordActivity.EXTRA_PASSWORD_STATE, PassWordActivity.IS_CHECK_PW);
						giftIntent.putExtra(PassWordActivity.EXTRA_PASSWORD_PAGE, PassWordActivity.PASSWORD_PAGE_REWARD_POINT);
						giftIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						sContext.startActivity(giftIntent);
						sActivity.overridePendingTransition(R.anim.slide_up,R.anim.slide_nono);
					}else{
						Intent giftListIntent = new Intent(sContext, RewardPointListActivity.class);
						giftListIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						sContext.startActivity(giftListIntent);
					}
					break;
				case TYPE.SHOW_MY_GIFT:
					Logger.w(TAG, "handleActionList - case TYPE.SHOW_MY_GIFT: ");
					Intent myGiftIntent = new Intent(sContext, MyGiftActivity.class);
					myGiftIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					sContext.startActivity(myGiftIntent);
					break;

				// Only this path opens group messages, passing the action's messageId in the
				// bundle.
				case TYPE.GROUP_MESSAGE:
					Logger.i(TAG, "handleActionList, GROUP_MESSAGE");
					Intent msgIntent = new Intent(sContext, GroupMessageActivity.class);
					Bundle msgBundle = new Bundle();
					msgBundle.putString("messageId", action.getMessageId());
					msgIntent.putExtras(msgBundle);
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					sContext.startActivity(msgIntent);
					break;

				default:
					// Any other type opens the startup screen, including Deeplink and
					// pokeballBase, which have no case here. Example: an action typed Deeplink
					// lands here instead of going to DeeplinkTool.
					Intent intent = new Intent(sContext, StartupActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					sContext.startActivity(intent);
			}

		}
	}
}
