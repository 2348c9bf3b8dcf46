/*
 * Fetches the entertainment list from one GET endpoint through a shared instance that is built
 * without a token, and delivers the result on the main thread.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.entertainment.model.EntertainmentListResponse;

import retrofit2.http.GET;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * EntertainmentRestClient
 */
public class EntertainmentRestClient {
    private static EntertainmentRestClient sInstance;

    private EntertainmentService mRestApiImpl;

    public static EntertainmentRestClient getInstance() {
        if (sInstance == null) {
            sInstance = new EntertainmentRestClient();
        }
        // Calls the three-argument createRestApi with two nulls instead of a token. It does this
        // on every getInstance call, so each call makes a new service.
        sInstance.mRestApiImpl = RestApiAdapterGenerator.createRestApi(EntertainmentService.class, null, null);
        return sInstance;
    }

    public void entertainmentList(Observer<EntertainmentListResponse> observer) {
        mRestApiImpl.SkmPayBannerDetail().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    interface EntertainmentService {
        @GET("GetEntertainmentList")
        Observable<EntertainmentListResponse> SkmPayBannerDetail();
    }
}
