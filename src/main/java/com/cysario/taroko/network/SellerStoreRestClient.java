/*
 * Serves the seller-list, promo-index and app-content calls through a lazily created singleton
 * whose Retrofit proxy is built once, with no credentials, so every request carries only the
 * Accept header. Each method runs its call on the IO scheduler and reports to the given Observer
 * on the Android main thread.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.home.model.GetAppContentResponse;
import com.cysario.taroko.sellerstore.model.GetPromoIndexRequest;
import com.cysario.taroko.sellerstore.model.GetPromoIndexResponse;
import com.cysario.taroko.sellerstore.model.SellerStoreListResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SellerStoreRestClient {
    private static SellerStoreRestClient sInstance;
    /**
     * Final and set only in the constructor; unlike the payment and product clients, this client
     * offers no way to attach a bearer token.
     */
    private final SellerStoreApiService mRestApiImpl;

    private SellerStoreRestClient() {
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(SellerStoreApiService.class, null, null);
    }

    public static SellerStoreRestClient getInstance() {
        if (sInstance == null)
            sInstance = new SellerStoreRestClient();
        return sInstance;
    }

    public void getSellerStoreList( Observer<SellerStoreListResponse> responseObs ) {
        // Callers supply no parameters; the same literal body, serialized by the Gson converter,
        // is posted every time.
        mRestApiImpl.getSellerStoreList("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObs);
    }

    public void getPromoIndex(GetPromoIndexRequest request, Observer<GetPromoIndexResponse> responseObs) {
        mRestApiImpl.getPromoIndex(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObs);
    }

    public void getAppContent(Observer<GetAppContentResponse> responseObs){
        mRestApiImpl.getAppContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObs);
    }

    interface SellerStoreApiService {
        @POST("GetSellerList")
        Observable<SellerStoreListResponse> getSellerStoreList( @Body String param);

        @POST("GetPromoIndex")
        Observable<GetPromoIndexResponse> getPromoIndex(@Body GetPromoIndexRequest request);

        /**
         * The only GET in this service, so it sends no body.
         */
        @GET("GetAppContent")
        Observable<GetAppContentResponse> getAppContent();
    }
}
