/*
 * Wraps a Retrofit service for two GET endpoints, movie info and the showtimes for one movie id,
 * behind a single shared instance. Each public method starts its request on the IO scheduler and
 * hands the result, or the error, to the caller's Observer on the Android main thread.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.entertainment.ambassador.model.MovieInfoResponse;
import com.cysario.taroko.entertainment.ambassador.model.MovieShowTimeResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * AmbassadorRestClient
 */
public class AmbassadorRestClient {
    private static AmbassadorRestClient sInstance;

    private AmbassadorApiService mRestApiImpl;

    /**
     * Every call, not only the first, rebuilds the service with the given token, so the latest
     * token replaces the earlier one for all holders of the shared instance.
     */
    public static AmbassadorRestClient getInstance(AccessToken token) {
        if (sInstance == null) {
            sInstance = new AmbassadorRestClient();
        }
        sInstance.mRestApiImpl = RestApiAdapterGenerator.createRestApi(AmbassadorApiService.class, token);
        return sInstance;
    }

    public void getMovieInfo(Observer<MovieInfoResponse> observer) {
        mRestApiImpl.GetAmbassadorMovieInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getMovieShowtimesInfo(String movieId, Observer<MovieShowTimeResponse> observer) {
        mRestApiImpl.GetAmbassadorMovieShowtimesInfo(movieId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    interface AmbassadorApiService {
        @GET("GetAmbassadorMovieInfo")
        Observable<MovieInfoResponse> GetAmbassadorMovieInfo();

        @GET("GetAmbassadorMovieShowtimesInfo")
        Observable<MovieShowTimeResponse> GetAmbassadorMovieShowtimesInfo(
                @Query("movieId") String movieId);
    }
}
