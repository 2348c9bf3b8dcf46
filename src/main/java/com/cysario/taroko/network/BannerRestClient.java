/*
 * Shared client for the banner endpoints: two POSTs that send a request object as the body, and a
 * GET for launch ads with no parameters. getInstance must be called with a token first, because
 * the service field is filled only there. The three methods then subscribe to the Retrofit
 * Observable on the IO scheduler and deliver onNext, onError and onCompleted on the main thread.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.banners.model.GetExhibitionContentRequest;
import com.cysario.taroko.banners.model.GetExhibitionContentResponse;
import com.cysario.taroko.banners.model.GetExhibitionEventsRequest;
import com.cysario.taroko.banners.model.GetExhibitionEventsResponse;
import com.cysario.taroko.home.model.LunchAdsResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BannerRestClient {
    private static BannerRestClient sInstance;

    private BannerApiService mRestApiImpl;

    /**
     * The service is rebuilt on each call, so passing a new token moves all later requests, from
     * any holder of the instance, onto it.
     */
    public static BannerRestClient getInstance(AccessToken token) {
        if (sInstance == null) {
            sInstance = new BannerRestClient();
        }
        sInstance.mRestApiImpl = RestApiAdapterGenerator.createRestApi(BannerApiService.class,
                token);
        return sInstance;
    }

    public void GetExhibitionEvents(GetExhibitionEventsRequest body, Observer<GetExhibitionEventsResponse> observer) {
        mRestApiImpl.GetExhibitionEvents(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void GetExhibitionContent(GetExhibitionContentRequest body, Observer<GetExhibitionContentResponse> observer) {
        mRestApiImpl.GetExhibitionContent(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void LunchAds(Observer<LunchAdsResponse> observer) {
        mRestApiImpl.LunchAds().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    interface BannerApiService {
        @POST("GetExhibitionEvents")
        Observable<GetExhibitionEventsResponse> GetExhibitionEvents( @Body GetExhibitionEventsRequest body);

        @POST("GetExhibitionContent")
        Observable<GetExhibitionContentResponse> GetExhibitionContent( @Body GetExhibitionContentRequest body);

        @GET("LunchAds")
        Observable<LunchAdsResponse> LunchAds();


    }
}
