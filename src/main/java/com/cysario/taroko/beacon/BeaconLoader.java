/*
 * Fetches two beacon-related lists from the message REST service and reports each result, tagged
 * with an ACTION name, to the listeners held by the base loader. Each request stores its payload
 * in a static field and sets bearer auth from the given token before sending. A reply whose code
 * calls for a token refresh asks MemberLoader to refresh, with this loader as the listener. That
 * refresh calls retryRequestWithRefreshedToken, which resends the stored payload once before
 * giving up with REFRESH_TOKEN_FAILED.
 */
package com.cysario.taroko.beacon;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.message.model.ActivityListenInspectionRequest;
import com.cysario.taroko.message.model.ActivityListenInspectionUUIdsResponse;
import com.cysario.taroko.message.model.GetActivityTriggerRequest;
import com.cysario.taroko.message.model.GetActivityTriggerResponse;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.MessageRestClient;
import com.cysario.taroko.network.NetworkResultCode;

import rx.Observer;

/**
 * Beacon載入資料的Model
 *
 */
public class BeaconLoader extends BaseDataModelLoader {
	protected static String TAG = "BeaconLoader";
	private static MessageRestClient sMessageRestClient;
	private static BeaconLoader sBeaconLoader;
	/**
	 * This flag is shared by both requests. It allows one replay after a token refresh, and the
	 * next refresh callback reports REFRESH_TOKEN_FAILED until a reply needing no refresh clears it.
	 */
	private static boolean hasRetried;
	/**
	 * Last payloads sent, kept so a retry can resend them; a newer call of the same kind replaces
	 * the stored one.
	 */
	private static GetActivityTriggerRequest sGetActivityTriggerRequest;
	private static ActivityListenInspectionRequest sActivityListenInspectionRequest;

	public static class ACTION {
		public static final String GET_ACTIVITY_TRIGGER_LIST = "get_activity_trigger_list";
		public static final String GET_ACTIVITY_LISTEN_INSPECTION_UUIDS = "get_activity_listen_inspection_uuids";
		public static final String REFRESH_TOKEN_FAILED = "refresh_token_failed";
	}

	/**
	 * Lazily creates the shared loader; after release drops it, the next call builds a fresh one.
	 */
	public static BeaconLoader getInstance() {
		if (sBeaconLoader == null) {
			sBeaconLoader = new BeaconLoader();
		}
		return sBeaconLoader;
	}

	protected BeaconLoader() {
	}

	/**
	 * Caches the REST client singleton and returns this, so it can be chained after getInstance.
	 */
	public BeaconLoader createMessageRestClient() {
		if (sMessageRestClient == null) {
			sMessageRestClient = MessageRestClient.getInstance();
		}
		return this;
	}

	public void getActivityTriggerPokeBallList(GetActivityTriggerRequest getActivityTriggerRequest, AccessToken accessToken) {
		sGetActivityTriggerRequest = getActivityTriggerRequest;
		// Auth is set on the shared adapter before the request, because the request call itself
		// takes no token.
		MessageRestClient.getInstance().generateRestAdapterBearerAuth(accessToken);
		MessageRestClient.getInstance().getActivityTriggerPokeBallList(getActivityTriggerRequest, new Observer<GetActivityTriggerResponse>() {
			@Override
			public void onCompleted() {
				Logger.i(TAG, "onCompleted()");
			}

			@Override
			public void onError(Throwable e) {
				// Transport errors are reported with the throwable and leave hasRetried as it was.
				Logger.i(TAG, "Error : " + e.toString());
				notifyNetworkDataFailedListener(ACTION.GET_ACTIVITY_TRIGGER_LIST, e);
			}

			@Override
			public void onNext(GetActivityTriggerResponse response) {
				Logger.i(TAG, ("onNext(), getCode = " + response.getCode() + ", getMessage = " + response.getMessage()));
				// Refresh codes go to MemberLoader with this action name so the retry knows which
				// request to replay. Any other code clears hasRetried; DATA_NOT_FOUND or null data
				// is then reported as DataNotFound, and everything else as success.
				if (NetworkResultCode.isTokenNeedRefresh(response.getCode())){
					MemberLoader.getInstance().refreshAccessToken(BeaconLoader.this, ACTION.GET_ACTIVITY_TRIGGER_LIST);
				}else {
					hasRetried = false;
					if (response.getCode() == NetworkResultCode.DATA_NOT_FOUND || response.data == null) {
						notifyNetworkDataFailedListener(ACTION.GET_ACTIVITY_TRIGGER_LIST, "DataNotFound");
					} else {
						notifyNetworkDataChangedListener(response, ACTION.GET_ACTIVITY_TRIGGER_LIST, null);
					}
				}
			}
		});
	}

	public void getActivityListenInspectionUUIDs(ActivityListenInspectionRequest activityListenInspectionRequest, AccessToken accessToken) {
		sActivityListenInspectionRequest = activityListenInspectionRequest;
		MessageRestClient.getInstance().generateRestAdapterBearerAuth(accessToken);
		MessageRestClient.getInstance().getActivityListenInspectionUUIDs(activityListenInspectionRequest, new Observer<ActivityListenInspectionUUIdsResponse>() {
			@Override
			public void onCompleted() {
				Logger.i(TAG, "onCompleted()");
			}

			@Override
			public void onError(Throwable e) {
				Logger.i(TAG, "Error : " + e.toString());
				notifyNetworkDataFailedListener(ACTION.GET_ACTIVITY_LISTEN_INSPECTION_UUIDS, e);
			}

			@Override
			public void onNext(ActivityListenInspectionUUIdsResponse response) {
				Logger.i(TAG, ("onNext(), getCode = " + response.getCode()));
				// Same refresh and result routing as the trigger list request, under its own
				// action name.
				if (NetworkResultCode.isTokenNeedRefresh(response.getCode())){
					MemberLoader.getInstance().refreshAccessToken(BeaconLoader.this, ACTION.GET_ACTIVITY_LISTEN_INSPECTION_UUIDS);
				}else {
					hasRetried = false;
					if (response.getCode() == NetworkResultCode.DATA_NOT_FOUND || response.data == null) {
						notifyNetworkDataFailedListener(ACTION.GET_ACTIVITY_LISTEN_INSPECTION_UUIDS, "DataNotFound");
					} else {
						notifyNetworkDataChangedListener(response, ACTION.GET_ACTIVITY_LISTEN_INSPECTION_UUIDS, null);
					}
				}
			}
		});
	}

	@Override
	public void retryRequestWithRefreshedToken(AccessToken accessToken, String retryApiName) {
		Logger.e(TAG, "retryRequestWithRefreshedToken, retryApiName =" + retryApiName);
		// hasRetried is cleared in the else branch and when a response needs no token refresh.
		if (!hasRetried) {
			Logger.e(TAG, "1. hasRetried != true");
			hasRetried = true;
			switch (retryApiName) {
				case ACTION.GET_ACTIVITY_TRIGGER_LIST:
					getActivityTriggerPokeBallList(sGetActivityTriggerRequest, accessToken);
					break;
				case ACTION.GET_ACTIVITY_LISTEN_INSPECTION_UUIDS:
					getActivityListenInspectionUUIDs(sActivityListenInspectionRequest, accessToken);
					break;
				default:
					break;
			}
		} else {
			Logger.e(TAG, "2 .hasRetried == true");
			hasRetried = false;
			notifyNetworkDataFailedListener(ACTION.REFRESH_TOKEN_FAILED, new Throwable());
		}
	}

	@Override
	public void release() {
		// With no listeners registered this returns at once, leaving the client and the singleton
		// in place.
		if (mOnDataLoadedListenerList == null || mOnDataLoadedListenerList.size() == 0) {
			return;
		}
		super.release();

		if (sMessageRestClient != null) {
			sMessageRestClient = null;
		}

		// Only the current singleton clears its listener list and itself, so releasing an older
		// instance does not drop the live one.
		if (sBeaconLoader == this) {
			mOnDataLoadedListenerList.clear();
			mOnDataLoadedListenerList = null;
			sBeaconLoader = null;
		}
	}
}
