/*
 * Requests member login tickets and booking updates through MemberRestClient, stores the returned
 * access token in PreferenceUtil, and reports results to listeners registered on the
 * BaseDataModelLoader base under the ACTION keys. The shared instance is obtained through
 * getInstance. A token refresh starts in refreshAccessToken, which builds a ticket request from
 * stored member, device and push data and hands it to getTicketForRefreshToken. The listener
 * waiting for the refreshed token is kept in a static field until that request completes or fails.
 * release tears the instance down only when no data listeners remain.
 */
package com.cysario.taroko.member;

import android.content.Context;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.OnRefreshAccessTokenListener;
import com.cysario.taroko.common.model.BaseCmdResponse;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.member.model.GetTicketRequest;
import com.cysario.taroko.member.model.GetTicketResponse;
import com.cysario.taroko.member.model.SetBookingSkmRequest;
import com.cysario.taroko.member.model.TicketToken;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.MemberRestClient;
import com.cysario.taroko.network.NetworkResultCode;
import com.ixletia.taroko.GCMPreferences;
import com.ixletia.taroko.MyApplication;
import com.ixletia.taroko.member.MemberHelper;

import rx.Observer;

public class MemberLoader extends BaseDataModelLoader{
	///////////////////////////////////////////////////////////////////////////////////
	//
	// constants
	//
	///////////////////////////////////////////////////////////////////////////////////

	protected static String TAG = "MemberLoader";

	/**
	 * Action keys passed with each listener notification so receivers can tell which request a
	 * result belongs to; retryRequestWithRefreshedToken switches on them too.
	 */
	public static class ACTION {
		public static final String GET_TICKET = "get_ticket";
		public static final String SET_BOOKING_SKM = "set_booking_skm";
	}

	/**
	 * Created lazily by getInstance and cleared by release, so a later getInstance builds a fresh
	 * loader.
	 */
	private static MemberLoader sMemberLoader;
	/**
	 * Listener waiting on the current token refresh, shared across instances because it is static.
	 * It is set by refreshAccessToken and cleared by the refresh callbacks only if no newer
	 * listener has replaced it.
	 */
	private static OnRefreshAccessTokenListener sOnRefreshAccessTokenListener;
	/**
	 * Set only by createMemberRestClient and cleared by release; the request methods here call
	 * MemberRestClient.getInstance() directly instead of reading this field.
	 */
	private MemberRestClient mMemberRestClient;
	private Context mContext;

	public static MemberLoader getInstance() {
		if (sMemberLoader == null) {
			sMemberLoader = new MemberLoader();
		}
		return sMemberLoader;
	}

	/**
	 * Takes the application context from MyApplication; every preference and MemberHelper lookup
	 * in this class uses it.
	 */
	protected MemberLoader() {
		mContext = MyApplication.getInstance().getApplicationContext();
	}

	/**
	 * Fetches the client only while the field is null, and returns this so the call can be chained
	 * after getInstance().
	 */
	public MemberLoader createMemberRestClient() {
		if (mMemberRestClient == null) {
			mMemberRestClient = MemberRestClient.getInstance();
		}
		return this;
	}

	@Override
	public void retryRequestWithRefreshedToken(AccessToken accessToken,
			String retryAction) {
		// no request of this loader is retried
		switch (retryAction) {
		case ACTION.GET_TICKET:
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the listener before sending so getTicketForRefreshToken can capture it. The request
	 * is filled from values already kept on the device: the preference token, MemberHelper tokens
	 * and card number, the push registration id and the sharing flag.
	 */
	public void refreshAccessToken(final OnRefreshAccessTokenListener listener, final String action) {
		Logger.i(TAG, "refreshAccessToken()");
		sOnRefreshAccessTokenListener = listener;
		GetTicketRequest getTicketRequest = new GetTicketRequest().withSkmToken(PreferenceUtil.getInstance(mContext).getO2OToken())
								.withCardCheckCode(MemberHelper.getUserToken(mContext))
								.withCardNumber(MemberHelper.getCardNumber(mContext))
								.withDeviceId(MemberHelper.getDeviceToken(mContext))
								.withDeviceOs("A")
								.withRegistrationId(GCMPreferences.getRegistrationId(mContext))
								.withWebLoginPassword(MemberHelper.getAppToken(mContext))
								.withIsShared(MemberHelper.getO2OIsAgreed(mContext));
		getTicketForRefreshToken(getTicketRequest, action);
	}

	public void getTicketForRefreshToken(GetTicketRequest getTicketRequest ,final String action) {
		// Captures the listener at send time, and the callbacks compare against it so that
		// finishing this request does not clear a listener stored by a later refresh. Example:
		// refresh A stores LA, then refresh B stores LB, then A completes; the field holds LB, not
		// LA, so it stays.
		final OnRefreshAccessTokenListener listener = sOnRefreshAccessTokenListener;
		MemberRestClient.getInstance().getTicketToken(getTicketRequest, new Observer<GetTicketResponse>(){

			@Override
			public void onCompleted() {
				Logger.i("MemberLoader", "onCompleted : ");
				if (sOnRefreshAccessTokenListener == listener) sOnRefreshAccessTokenListener = null;
			}

			@Override
			public void onError(Throwable e) {
				Logger.i("MemberLoader", "onError , e : " + e.toString());
				// On failure the stored access token is cleared and the listener dropped; no
				// listener is told.
				PreferenceUtil.getInstance(mContext).setAccessToken(null);
				if (sOnRefreshAccessTokenListener == listener) sOnRefreshAccessTokenListener = null;
			}

			@Override
			public void onNext(GetTicketResponse response) {
				Logger.i("MemberLoader", "getTicketForRefreshToken - onNext()");
				TicketToken ticketToken = response.getData();
				AccessToken refreshedToken = new AccessToken(ticketToken.getAccessToken(), ticketToken.getTokenType(), ticketToken.getExpiredTimeMillis());
				PreferenceUtil.getInstance(mContext).setAccessToken(refreshedToken);
				// A null listener or action still saves the token and skips only this callback;
				// the data-changed listeners are notified either way.
				if( listener != null && action != null)
					listener.onAccessTokenRefresh(refreshedToken, action);
				notifyNetworkDataChangedListener(response, ACTION.GET_TICKET, null);				
			}			
		});
	}

	/**
	 * 取得登入資料
	 * 
	 * @param getTicketRequest
	 */
	public void getTicket(GetTicketRequest getTicketRequest) {
		MemberRestClient.getInstance().getTicketToken(getTicketRequest ,new Observer<GetTicketResponse>(){

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				Logger.i("MemberLoader", "onError(), e: " + e.toString());
				notifyNetworkDataFailedListener(MemberLoader.ACTION.GET_TICKET, e);
			}

			@Override
			public void onNext(GetTicketResponse response) {
				// 1020: no card number
				if (response.getCode() == NetworkResultCode.MEMBER_NO_CARD_NUMBER) {
					Logger.w(TAG, "getTicketResponse.getCode() == 1020");
					notifyNetworkDataChangedListener(null,
							MemberLoader.ACTION.GET_TICKET, new Throwable("NO_CARD_NUMBER"));
				} else {
					Logger.i("MemberLoader", "getTicket - onNext()");
					
					TicketToken ticketToken = response.getData();
					
					AccessToken accessToken = new AccessToken(ticketToken.getAccessToken(), ticketToken.getTokenType(), ticketToken.getExpiredTimeMillis());
					
					// Saves the token with an absolute expiry computed now from expiresIn. The
					// server's sharing flag is then stored, and later refresh requests send it
					// back through withIsShared.
					PreferenceUtil.getInstance(mContext).setAccessToken(accessToken);
					
					MemberHelper.setO2OIsAgreed(mContext, response.getData().getIsShared());
					notifyNetworkDataChangedListener(response, MemberLoader.ACTION.GET_TICKET, null);				
				}
			}

		});
	}

	public void setBookingSKM(SetBookingSkmRequest setBookingSkmRequest) {
		// Passes the currently stored access token to the client before the booking call is made.
		MemberRestClient.getInstance().generateRestAdapterBearerAuth(PreferenceUtil.getInstance( MyApplication.getInstance()).getAccessToken());
		MemberRestClient.getInstance().setBookingSkm(setBookingSkmRequest, new Observer<BaseCmdResponse>() {

			@Override
			public void onCompleted() {
				Logger.i("MemberLoader", "onCompleted : setBookingSkm");
			}

			@Override
			public void onError(Throwable e) {
				Logger.i("MemberLoader", "onError(), e: " + e.toString());
				notifyNetworkDataFailedListener(MemberLoader.ACTION.SET_BOOKING_SKM, e);
			}

			@Override
			public void onNext(BaseCmdResponse response) {
				notifyNetworkDataChangedListener(response, MemberLoader.ACTION.SET_BOOKING_SKM, null);				
			}			
		});
	}

	@Override
	public void release() {
		// Does nothing while any data listener is still registered or the list is already null, so
		// a loader that screens still use keeps working.
		if( mOnDataLoadedListenerList!= null && mOnDataLoadedListenerList.size() == 0 ) {
			super.release();
			if( mMemberRestClient != null )	mMemberRestClient = null;
			// Only the current singleton clears its context and listener list and unsets the
			// shared reference; an older instance leaves the current one intact.
			if( sMemberLoader == this ) {
				mContext = null;
				mOnDataLoadedListenerList = null;
				sMemberLoader = null;
			}
		}
	}
}
