/*
 * Fetches the member's order coupon list through OrderRestClient and reports the result to the
 * registered listeners under the single GET_ORDER_COUPON_LIST action. getOrderCouponList resets
 * the retry flag and sends the request, and the response callback picks one of four outcomes:
 * token refresh, failure, data not found or data. A token refresh goes through MemberLoader, which
 * comes back through retryRequestWithRefreshedToken to resend the stored request with the new
 * token. The stored request and the retry flag are instance state shared by these calls.
 */
package com.cysario.taroko.coupon;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.coupon.model.GetOrderCouponListRequest;
import com.cysario.taroko.coupon.model.GetOrderCouponListResponse;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.NetworkResultCode;
import com.cysario.taroko.network.OrderRestClient;

import rx.Observer;

/**
 * Loads the member's coupons (orders) from OrderRestClient and reports them to the listeners
 * under ACTION.GET_ORDER_COUPON_LIST.
 */
public class CouponLoader extends BaseDataModelLoader {

    protected static String TAG = "CouponLoader";

    private static CouponLoader sCouponLoader;
    private static OrderRestClient sOrderRestClient;

    /**
     * The last request, resent once by retryRequestWithRefreshedToken after a token refresh.
     */
    private GetOrderCouponListRequest sGetOrderCouponListRequest;
    /**
     * Only getOrderCouponList resets this, not the resend, so each public call gets at most one
     * token refresh.
     */
    private boolean hasRetried = false;

    public static class ACTION {
        public static final String GET_ORDER_COUPON_LIST = "get_order_coupon_list";
    }

    public static CouponLoader getInstance() {
        if (sCouponLoader == null) {
            sCouponLoader = new CouponLoader();
        }

        return sCouponLoader;
    }

    protected CouponLoader() {
    }

    /**
     * Returns this so that it can be chained after getInstance().
     */
    public CouponLoader createOrderRestClient() {
        if (sOrderRestClient == null) {
            sOrderRestClient = OrderRestClient.getInstance();
        }

        return this;
    }

    public void getOrderCouponList(GetOrderCouponListRequest getOrderCouponListRequest, AccessToken accessToken) {
        hasRetried = false;
        sendGetOrderCouponList(getOrderCouponListRequest, accessToken);
    }

    private void sendGetOrderCouponList(GetOrderCouponListRequest getOrderCouponListRequest, AccessToken accessToken) {
        this.sGetOrderCouponListRequest = getOrderCouponListRequest;

        // The Bearer header is set from the given token before every send, so a resend after a
        // refresh carries the new token.
        OrderRestClient.getInstance().generateRestAdapterBearerAuth(accessToken);
        OrderRestClient.getInstance().getOrderCouponList(getOrderCouponListRequest,
                new Observer<GetOrderCouponListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i(TAG, "onError, e : " + e.toString());
                        notifyNetworkDataFailedListener(ACTION.GET_ORDER_COUPON_LIST, e);
                    }

                    @Override
                    public void onNext(GetOrderCouponListResponse response) {
                        Logger.i(TAG, "getOrderCouponList - onNext() : " + response.getCode());

                        // A refresh code gets one token refresh and retry; a second one fails.
                        if (NetworkResultCode.isTokenNeedRefresh(response.getCode()) && !hasRetried) {
                            hasRetried = true;
                            MemberLoader.getInstance().refreshAccessToken(CouponLoader.this, ACTION.GET_ORDER_COUPON_LIST);

                        } else if (NetworkResultCode.isTokenNeedRefresh(response.getCode())) {
                            notifyNetworkDataFailedListener(ACTION.GET_ORDER_COUPON_LIST, response.getMessage());

                        } else if (response.getCode() == NetworkResultCode.DATA_NOT_FOUND || response.data == null) {
                            notifyNetworkDataFailedListener(ACTION.GET_ORDER_COUPON_LIST, "DataNotFound");

                        } else {
                            notifyNetworkDataChangedListener(response, ACTION.GET_ORDER_COUPON_LIST, null);
                        }
                    }
                });
    }

    @Override
    public void retryRequestWithRefreshedToken(AccessToken accessToken, String action) {
        // Nothing is resent for another action, or after release has cleared the stored request.
        if (ACTION.GET_ORDER_COUPON_LIST.equals(action) && sGetOrderCouponListRequest != null) {
            sendGetOrderCouponList(sGetOrderCouponListRequest, accessToken);
        }
    }

    /**
     * Drops the stored request once no listener remains. The instance itself, with its listener
     * list and handler, stays the singleton: CysarioMainActivity keeps the instance it got in
     * onCreate and re-adds its listener on every resume, after other screens have released.
     */
    @Override
    public void release() {
        // With a null or non-empty listener list, nothing is cleared.
        if (mOnDataLoadedListenerList != null && mOnDataLoadedListenerList.size() == 0) {
            sGetOrderCouponListRequest = null;
            sOrderRestClient = null;
        }
    }
}
