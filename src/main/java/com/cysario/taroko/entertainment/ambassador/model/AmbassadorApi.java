/*
 * Requests movie listings and showtimes through AmbassadorRestClient and reports each outcome to
 * listeners managed by BaseDataModelLoader. Each request passes an rx Observer to the client. A
 * response is forwarded as a data-changed event, while an error is logged and forwarded as a
 * failed event. Both kinds of event carry an action string, so listeners can tell which request
 * finished. One shared instance is obtained through getInstance.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import com.cysario.taroko.common.BaseDataModelLoader;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.network.AccessToken;
import com.cysario.taroko.network.AmbassadorRestClient;

import rx.Observer;

public class AmbassadorApi extends BaseDataModelLoader {
	protected static String TAG = "AmbassadorApi";
	private static AmbassadorApi api = null;
	private static final String ACTION_GET_AMBASSADOR_MOVIE = "getAmbassadorMovie";
	private static final String ACTION_GET_AMBASSADOR_MOVIE_TIME = "getAmbassadorMovieTime";

	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call.
	 */
	public static AmbassadorApi getInstance(){
		if(api==null)
			api = new AmbassadorApi();
		return api;
	}

	/**
	 * Package-private, so code outside this package has to go through getInstance.
	 */
	AmbassadorApi(){
		
	}

	@Override
	public void retryRequestWithRefreshedToken(AccessToken refreshedToken,
			String action) {
	}

    /**
     * Fetches the client with the given token on each call. onCompleted does nothing, so only
     * onNext and onError reach listeners.
     */
    public void getAmbassadorMovieInfo(AccessToken accessToken) {
        AmbassadorRestClient.getInstance(accessToken).getMovieInfo(new Observer<MovieInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                Logger.i("SkmPayApi getAmbassadorMovie", "Error : " + t.toString());

                // Uses the same action key as the success path below, so one listener can handle
                // both outcomes of this request.
                notifyNetworkDataFailedListener(ACTION_GET_AMBASSADOR_MOVIE, t);
            }

            @Override
            public void onNext(MovieInfoResponse response) {
                notifyNetworkDataChangedListener(
                        response,
                        ACTION_GET_AMBASSADOR_MOVIE,
                        null
                );
            }
        });
    }

    /**
     * Same flow as getAmbassadorMovieInfo, but passes movieId to the showtimes call and tags both
     * outcomes with ACTION_GET_AMBASSADOR_MOVIE_TIME.
     */
    public void getAmbassadorMovieTime(String movieId, AccessToken accessToken) {
        AmbassadorRestClient.getInstance(accessToken).getMovieShowtimesInfo(movieId, new Observer<MovieShowTimeResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                Logger.i("SkmPayApi getAmbassadorMovieTime", "Error : " + t.toString());

                notifyNetworkDataFailedListener(ACTION_GET_AMBASSADOR_MOVIE_TIME, t);
            }

            @Override
            public void onNext(MovieShowTimeResponse response) {
                notifyNetworkDataChangedListener(
                        response,
                        ACTION_GET_AMBASSADOR_MOVIE_TIME,
                        null
                );
            }
        });
    }
}
