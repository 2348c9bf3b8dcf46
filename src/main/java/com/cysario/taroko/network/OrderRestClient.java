/*
 * Shared client for one POST endpoint that fetches the order coupon list. It starts with a
 * tokenless service, and generateRestAdapterBearerAuth switches it to one built with a token.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.coupon.model.GetOrderCouponListRequest;
import com.cysario.taroko.coupon.model.GetOrderCouponListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRestClient {
    private static OrderRestClient sInstance;

    private OrderApiService mRestApiImpl;

    private OrderRestClient() {
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(OrderApiService.class, null, null);
    }

    public static OrderRestClient getInstance() {
        if (sInstance == null) {
            sInstance = new OrderRestClient();
        }
        return sInstance;
    }

    /**
     * Call this before getOrderCouponList when the endpoint needs the token; the swap affects
     * every holder of the shared instance.
     */
    public void generateRestAdapterBearerAuth(AccessToken token) {
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(OrderApiService.class, token);
    }

    /**
     * Runs the POST on the IO scheduler and calls the Observer on the main thread; errors reach
     * onError on the main thread as well.
     */
    public void getOrderCouponList(GetOrderCouponListRequest req, Observer<GetOrderCouponListResponse> observer) {
        mRestApiImpl.getOrderCouponList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    interface OrderApiService {
        @POST("GetOrderCouponList")
        Observable<GetOrderCouponListResponse> getOrderCouponList(@Body GetOrderCouponListRequest req);
    }
}
