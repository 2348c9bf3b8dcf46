/*
 * Fetches product data (deal lists by type, deal detail, deal list data) using the same
 * singleton-plus-Retrofit pattern as the payment client. Each public method passes its request to
 * the ProductApiService proxy, runs it on the IO scheduler and delivers the parsed response to the
 * caller's Observer on the Android main thread. The proxy is first built with no credentials;
 * generateRestAdapterBearerAuth rebuilds it with an AccessToken so that later calls send an
 * Authorization header.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.product.model.GetDealSynopsesListByDealTypeResponse;
import com.cysario.taroko.product.model.GetDealSynopsesListDataRequest;
import com.cysario.taroko.product.model.GetDealSynopsesListDataResponse;
import com.cysario.taroko.product.model.GetProductDetailRequest;
import com.cysario.taroko.product.model.GetProductListByDealTypeRequest;
import com.cysario.taroko.product.model.ProductDetailResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductRestClient {
    private static ProductRestClient sInstance;
    /**
     * Reassigned by generateRestAdapterBearerAuth; a request already subscribed keeps using the
     * proxy it was created from.
     */
    private ProductApiService mRestApiImpl;

    private ProductRestClient() {
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(ProductApiService.class, null, null);
    }

    public static ProductRestClient getInstance() {
        if (sInstance == null)
            sInstance = new ProductRestClient();
        return sInstance;
    }

    public void generateRestAdapterBearerAuth(AccessToken accessTokenObj) {
        // A null token falls through to the branch that adds only the Accept header.
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(ProductApiService.class, accessTokenObj);
    }

    public void getProductListByDealType(GetProductListByDealTypeRequest getProductListRequest, Observer<GetDealSynopsesListByDealTypeResponse> response) {
        // Takes a GetProductListByDealTypeRequest, but the response type follows the
        // GetDealSynopsesListByDealType endpoint it calls.
        mRestApiImpl.getProductListByDealType(getProductListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    public void getProductDetail(GetProductDetailRequest getProductDetailRequest, Observer<ProductDetailResponse> response) {
        mRestApiImpl.getProductDetail(getProductDetailRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    public void getProductListData(GetDealSynopsesListDataRequest getProductListRequest, Observer<GetDealSynopsesListDataResponse> response) {
        mRestApiImpl.getProductListData(getProductListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**
     * Paths are resolved against the base URL of the NONE_SKMPAY builder; GetDealByBid is the
     * endpoint behind getProductDetail.
     */
    interface ProductApiService {
        @POST("GetDealSynopsesListByDealType")
        Observable<GetDealSynopsesListByDealTypeResponse> getProductListByDealType(@Body GetProductListByDealTypeRequest request);

        @POST("GetDealByBid")
        Observable<ProductDetailResponse> getProductDetail(@Body GetProductDetailRequest request);

        @POST("GetDealSynopsesListData")
        Observable<GetDealSynopsesListDataResponse> getProductListData(@Body GetDealSynopsesListDataRequest request);
    }
}
