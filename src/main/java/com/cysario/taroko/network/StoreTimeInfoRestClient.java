/*
 * Fetches store time info from the STORE_TIME_INFO backend through a singleton whose service proxy
 * is rebuilt, with no credentials, on every getInstance call.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.home.model.GetStoreTimeInfoApiRequest;
import com.cysario.taroko.home.model.GetStoreTimeInfoApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreTimeInfoRestClient {
    private static StoreTimeInfoRestClient sInstance;
    private StoreTimeInfoService mRestApiImpl;

    /**
     * Leaves mRestApiImpl null; only getInstance assigns it, so getStoreTimeInfo needs an instance
     * obtained through getInstance.
     */
    public StoreTimeInfoRestClient(){}

    public static StoreTimeInfoRestClient getInstance(){
        if(sInstance==null)
            sInstance=new StoreTimeInfoRestClient();
        // Runs on every call, not just the first, so each call builds a new OkHttpClient and proxy
        // and repoints the shared sBuilder in RestApiAdapterGenerator.
        sInstance.mRestApiImpl= RestApiAdapterGenerator.createStoreTimeInfoRestApi(StoreTimeInfoService.class, null,null);
        return sInstance;
    }

    public void getStoreTimeInfo(GetStoreTimeInfoApiRequest request, Observer<GetStoreTimeInfoApiResponse> response){
        // The request runs on the IO scheduler, and results reach the Observer on the Android main
        // thread.
        mRestApiImpl.getStoreTimeInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    interface StoreTimeInfoService{
        @POST("getInfo")
        Observable<GetStoreTimeInfoApiResponse> getStoreTimeInfo(@Body GetStoreTimeInfoApiRequest request);
    }
}
