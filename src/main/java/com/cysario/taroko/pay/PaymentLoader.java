/*
 * Sends three authenticated payment requests (create a zero-pay order, refresh a coupon, fetch
 * deal data for checkout) through PaymentRestClient and reports each outcome to the base loader's
 * listeners, tagged with an ACTION key. Each request method first saves its request in an instance
 * field, then sets bearer auth from the given token, then issues the call with an Observer. When a
 * response code asks for a token refresh, the loader passes itself and the action to MemberLoader
 * instead of notifying anyone. retryRequestWithRefreshedToken replays the saved request for that
 * action with a new token. release clears all of this state once no listeners remain.
 */
package com.cysario.taroko.pay;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.member.MemberLoader;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.NetworkResultCode;
import com.cysario.taroko.network.PaymentRestClient;
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutRequest;
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutResponse;
import com.cysario.taroko.pay.model.RefreshCouponRequest;
import com.cysario.taroko.pay.model.RefreshCouponResponse;
import com.cysario.taroko.pay.model.ZeroPayCreateOrderRequest;
import com.cysario.taroko.pay.model.ZeroPayCreateOrderResponse;

import rx.Observer;

/**
 * Load (post) data from PaymentRestClient
 */
public class PaymentLoader extends BaseDataModelLoader {

    protected static String TAG = "PaymentLoader";

    /**
     * Created lazily by getInstance and cleared by release, so the next getInstance after a full
     * release builds a fresh loader.
     */
    private static PaymentLoader sPaymentLoader;
    /**
     * Set only by createPaymentRestClient and cleared by release; the request methods below call
     * PaymentRestClient.getInstance() themselves.
     */
    private static PaymentRestClient sPaymentRestClient;

    /**
     * Last request of each kind, kept so retryRequestWithRefreshedToken can resend it after a
     * token refresh; each new call overwrites the previous one, so only the most recent request
     * per action can be replayed.
     */
    private ZeroPayCreateOrderRequest sZeroPayCreateOrderRequest;
    private RefreshCouponRequest sRefreshCouponRequest;
    private GetSkmDealDataForCheckoutRequest sGetSkmDealDataForCheckoutResponse;

    /**
     * Keys that tag every listener notification and choose which saved request
     * retryRequestWithRefreshedToken resends.
     */
    public static class ACTION {
        public static final String ZERO_PAY_CREATE_ORDER = "zero_pay_create_order";
        public static final String REFRESH_COUPON = "refresh_coupon";
        public static final String GET_SKM_DEAL_DATA_FOR_CHECKOUT = "get_skm_deal_data_for_checkout";
    }

    /**
     * Returns the same loader on every call until release sets sPaymentLoader back to null.
     */
    public static PaymentLoader getInstance() {
        if (sPaymentLoader == null) {
            sPaymentLoader = new PaymentLoader();
        }

        return sPaymentLoader;
    }

    protected PaymentLoader() {
    }

    /**
     * Returns this so it can be chained straight after getInstance().
     */
    public PaymentLoader createPaymentRestClient() {
        if (sPaymentRestClient == null) {
            sPaymentRestClient = PaymentRestClient.getInstance();
        }

        return this;
    }

    /**
     * Works asynchronously: the result reaches listeners as a data-changed or data-failed notice
     * keyed ZERO_PAY_CREATE_ORDER, not as a return value.
     */
    public void zeroPayMakeOrder(ZeroPayCreateOrderRequest zeroPayCreateOrderRequest, AccessToken accessToken) {
        // Saved before the call goes out so a token-refresh retry resends exactly this request.
        this.sZeroPayCreateOrderRequest = zeroPayCreateOrderRequest;

        // Must run before the request so the call carries this token as bearer authorization.
        PaymentRestClient.getInstance().generateRestAdapterBearerAuth(accessToken);
        PaymentRestClient.getInstance().zeroPayMakeOrder(zeroPayCreateOrderRequest,
                new Observer<ZeroPayCreateOrderResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any error raised by the call reaches listeners as a failure that carries the
                    // exception itself.
                    @Override
                    public void onError(Throwable e) {
                        Logger.i("PaymentLoader", "onError, e : " + e.toString());
                        notifyNetworkDataFailedListener(ACTION.ZERO_PAY_CREATE_ORDER, e);
                    }

                    @Override
                    public void onNext(ZeroPayCreateOrderResponse response) {
                        Logger.i("PaymentLoader", "zeroPayMakeOrder - onNext() : ");

                        // Token-refresh codes are checked first, so on this path no listener is
                        // notified until a retry produces a new response.
                        if (NetworkResultCode.isTokenNeedRefresh(response.getCode())) {
                            MemberLoader.getInstance().refreshAccessToken(PaymentLoader.this, ACTION.ZERO_PAY_CREATE_ORDER);

                        } else if (response.getCode() == NetworkResultCode.DATA_NOT_FOUND) {
                            // DATA_NOT_FOUND is reported as a failure with the string
                            // "DataNotFound" rather than an exception; every other code, including
                            // ones not checked here, goes to listeners as data.
                            notifyNetworkDataFailedListener(ACTION.ZERO_PAY_CREATE_ORDER, "DataNotFound");

                        } else {
                            notifyNetworkDataChangedListener(response, ACTION.ZERO_PAY_CREATE_ORDER, null);
                        }
                    }
                });
    }

    /**
     * Same flow as zeroPayMakeOrder, keyed REFRESH_COUPON.
     */
    public void refreshCoupon(RefreshCouponRequest refreshCouponRequest, AccessToken accessToken) {
        this.sRefreshCouponRequest = refreshCouponRequest;

        PaymentRestClient.getInstance().generateRestAdapterBearerAuth(accessToken);
        PaymentRestClient.getInstance().refreshCoupon(refreshCouponRequest,
                new Observer<RefreshCouponResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.w("PaymentLoader", "onError, e : " + e.toString());
                        notifyNetworkDataFailedListener(ACTION.REFRESH_COUPON, e);
                    }

                    @Override
                    public void onNext(RefreshCouponResponse response) {
                        Logger.i("PaymentLoader", "refreshCoupon - onNext() : ");

                        if (NetworkResultCode.isTokenNeedRefresh(response.getCode())) {
                            MemberLoader.getInstance().refreshAccessToken(PaymentLoader.this, ACTION.REFRESH_COUPON);

                        } else if (response.getCode() == NetworkResultCode.DATA_NOT_FOUND || response.data == null){
                            // Unlike the other two requests, a response whose data field is null
                            // also counts as not found, so success listeners for this action
                            // always receive non-null data.
                            notifyNetworkDataFailedListener(ACTION.REFRESH_COUPON, "DataNotFound");

                        } else {
                            notifyNetworkDataChangedListener(response, ACTION.REFRESH_COUPON, null);
                        }
                    }
                });
    }

    /**
     * Same flow as zeroPayMakeOrder, keyed GET_SKM_DEAL_DATA_FOR_CHECKOUT; the request is kept in
     * sGetSkmDealDataForCheckoutResponse for replay.
     */
    public void getSkmDealDataForCheckout(GetSkmDealDataForCheckoutRequest getSkmDealDataForCheckoutResponse, AccessToken accessToken) {
        this.sGetSkmDealDataForCheckoutResponse = getSkmDealDataForCheckoutResponse;

        PaymentRestClient.getInstance().generateRestAdapterBearerAuth(accessToken);
        PaymentRestClient.getInstance().GetSkmDealDataForCheckout(getSkmDealDataForCheckoutResponse,
                new Observer<GetSkmDealDataForCheckoutResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.i("PaymentLoader", "Error : " + e.toString());
                        notifyNetworkDataFailedListener(ACTION.GET_SKM_DEAL_DATA_FOR_CHECKOUT, e);
                    }

                    @Override
                    public void onNext(GetSkmDealDataForCheckoutResponse response) {
                        Logger.w("PaymentLoader", "getSkmDealDataForCheckout - onNext() : ");

                        if (NetworkResultCode.isTokenNeedRefresh(response.getCode())) {
                            MemberLoader.getInstance().refreshAccessToken(PaymentLoader.this, ACTION.GET_SKM_DEAL_DATA_FOR_CHECKOUT);

                        } else if (response.getCode() == NetworkResultCode.DATA_NOT_FOUND) {
                            notifyNetworkDataFailedListener(ACTION.GET_SKM_DEAL_DATA_FOR_CHECKOUT, "DataNotFound");

                        } else {
                            notifyNetworkDataChangedListener(response, ACTION.GET_SKM_DEAL_DATA_FOR_CHECKOUT, null);
                        }
                    }
                });
    }


    /**
     * when refresh token done, restore the recent action
     */
    @Override
    public void retryRequestWithRefreshedToken(AccessToken accessToken, String action) {
        // An action with no matching case sends nothing. If no request of that kind has been made
        // since the last release, the saved field is null and null is what gets passed on.
        switch (action) {
            case ACTION.ZERO_PAY_CREATE_ORDER:
                zeroPayMakeOrder(sZeroPayCreateOrderRequest, accessToken);
                break;

            case ACTION.REFRESH_COUPON:
                refreshCoupon(sRefreshCouponRequest, accessToken);
                break;

            case ACTION.GET_SKM_DEAL_DATA_FOR_CHECKOUT:
                getSkmDealDataForCheckout(sGetSkmDealDataForCheckoutResponse, accessToken);
                break;
        }
    }

    /**
     * Acts only when the listener list exists and is empty, so a loader with listeners still
     * attached keeps its saved requests and remains the singleton.
     */
    @Override
    public void release() {
        if (mOnDataLoadedListenerList != null && mOnDataLoadedListenerList.size() == 0) {
            super.release();

            // After this, a retry for any action passes a null request.
            sZeroPayCreateOrderRequest = null;
            sRefreshCouponRequest = null;
            sGetSkmDealDataForCheckoutResponse = null;

            // release the rest client so another one is created next time
            sPaymentRestClient = null;

            // Only the singleton itself clears the shared reference, so another instance made
            // through the protected constructor cannot drop it. Setting the list to null also
            // makes later release calls on this instance do nothing, because the first check then
            // fails.
            if (sPaymentLoader == this) {
                // clear the listener list
                mOnDataLoadedListenerList = null;

                sPaymentLoader = null;
            }

        }
    }
}
