/*
 * Sends the checkout calls (order creation, deal data for checkout, coupon refresh) through one
 * lazily created instance that holds a Retrofit service proxy built by RestApiAdapterGenerator.
 * Each public method subscribes the caller's Observer to the proxy's Observable, running the
 * request on the IO scheduler and delivering the result on the Android main thread. The proxy
 * starts without credentials; generateRestAdapterBearerAuth replaces it, so only calls made
 * afterwards carry the token's Authorization header.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutRequest;
import com.cysario.taroko.pay.model.GetSkmDealDataForCheckoutResponse;
import com.cysario.taroko.pay.model.RefreshCouponRequest;
import com.cysario.taroko.pay.model.RefreshCouponResponse;
import com.cysario.taroko.pay.model.ZeroPayCreateOrderRequest;
import com.cysario.taroko.pay.model.ZeroPayCreateOrderResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentRestClient {
    private static PaymentRestClient sInstance;
    /**
     * Not final because generateRestAdapterBearerAuth swaps it; every request method reads it at
     * call time, so a swap affects all later requests.
     */
    private PaymentApiService mRestApiImpl;

    private PaymentRestClient() {
        // Two nulls select the branch of create that adds only the Accept header, and
        // createRestApi picks the NONE_SKMPAY builder rather than the SKMPAY one.
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(PaymentApiService.class, null, null);
    }

    public static PaymentRestClient getInstance() {
        // Created on the first call and reused afterwards; there is no locking around the null
        // check.
        if (sInstance == null)
            sInstance = new PaymentRestClient();
        return sInstance;
    }

    public void generateRestAdapterBearerAuth(AccessToken accessTokenObj) {
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(PaymentApiService.class, accessTokenObj);
    }

    public void zeroPayMakeOrder(ZeroPayCreateOrderRequest zeroPayCreateOrderRequest, Observer<ZeroPayCreateOrderResponse> response) {
        // subscribeOn(io) keeps the blocking HTTP call off the caller's thread,
        // observeOn(mainThread) delivers onNext and onError on the UI thread, and the Subscription
        // returned by subscribe is not kept.
        mRestApiImpl.zeroPayMakeOrder(zeroPayCreateOrderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**
     * Retrofit turns each method into a POST to the relative path, with the body serialized by
     * Gson and the response wrapped in an Observable that performs the call when subscribed.
     */
    interface PaymentApiService {
        @POST("ZeroPayMakeOrder")
        Observable<ZeroPayCreateOrderResponse> zeroPayMakeOrder(@Body ZeroPayCreateOrderRequest request);

        @POST("getSkmDealDataForCheckout")
        Observable<GetSkmDealDataForCheckoutResponse> getSkmDealDataForCheckout(@Body GetSkmDealDataForCheckoutRequest request);

        @POST("RefreshCoupon")
        Observable<RefreshCouponResponse> refreshCoupon(@Body RefreshCouponRequest request);
    }

    public void GetSkmDealDataForCheckout(GetSkmDealDataForCheckoutRequest getSkmDealDataRequest, Observer<GetSkmDealDataForCheckoutResponse> response) {
        mRestApiImpl.getSkmDealDataForCheckout(getSkmDealDataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    public void refreshCoupon(RefreshCouponRequest refreshCouponRequest, Observer<RefreshCouponResponse> response) {
        // Logs only a tag and the method name, nothing from the request.
        Logger.i("PaymentRestClient","refreshCoupon");
        mRestApiImpl.refreshCoupon(refreshCouponRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
}
