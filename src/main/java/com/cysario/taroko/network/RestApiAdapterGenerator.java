/*
 * Builds Retrofit service proxies for three backends, each with its own lazily created
 * Retrofit.Builder that holds an RxJava call adapter, a Gson converter and a base URL. Every
 * public factory first calls newBuilder to point the shared sBuilder at the right cached builder,
 * and then a private create method attaches a fresh OkHttpClient. That client's interceptor adds
 * the Accept header and, when credentials are given, an Authorization header. Because create reads
 * sBuilder, newBuilder must run first, and each factory call overwrites the chosen builder's
 * client.
 */
package com.cysario.taroko.network;

import com.ixletia.taroko.GlobalConstant;
import android.util.Base64;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApiAdapterGenerator {
    /**
     * Points at whichever cached builder newBuilder selected last; both create methods read it.
     */
    private static Retrofit.Builder sBuilder;
    private static Retrofit.Builder skmPayBuilder;
    private static Retrofit.Builder skmBuilder;
    private static Retrofit.Builder storeInfoBuilder;

    /**
     * NONE_SKMPAY serves createRestApi, SKMPAY serves createSkmPayRestApi, and STORE_TIME_INFO
     * serves createStoreTimeInfoRestApi.
     */
    enum BuilderType {
        NONE_SKMPAY,
        SKMPAY,
        STORE_TIME_INFO
    }

    /**
     * Each case builds its builder only while the field is null, so GlobalConstant.backendUrl is
     * consulted once per backend, and later changes in what it returns are not picked up.
     */
    private static void newBuilder(BuilderType builderType){
        switch (builderType){
            case SKMPAY:
                if(skmPayBuilder ==null)
                 skmPayBuilder = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(GlobalConstant.backendUrl("https://wallet.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create());
                sBuilder=skmPayBuilder;
                break;
            case NONE_SKMPAY:
                if(skmBuilder ==null)
                skmBuilder = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(GlobalConstant.backendUrl("https://api.example/api/store/"))
                    .addConverterFactory(GsonConverterFactory.create());
                sBuilder=skmBuilder;
                break;
            case STORE_TIME_INFO:
                if(storeInfoBuilder ==null)
                    storeInfoBuilder = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(GlobalConstant.backendUrl("https://storeinfo.example/ApiDataGet/"))
                    .addConverterFactory(GsonConverterFactory.create());
                sBuilder=storeInfoBuilder;
                break;
        }
    }



    private static OkHttpClient.Builder newOkClientBuilder(){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level.NONE makes this interceptor log nothing; reads may wait up to 120 seconds and
        // connects up to 10.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        return new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(10,TimeUnit.SECONDS)
                .addNetworkInterceptor(logging);
    }

    public static <S> S createRestApi(Class<S> serviceClass, final String clientId, final String clientSecret) {
        newBuilder(BuilderType.NONE_SKMPAY);
        return create(serviceClass,clientId,clientSecret);
    }

    public static <S> S createSkmPayRestApi(Class<S> serviceClass, final String clientId, final String clientSecret) {
        newBuilder(BuilderType.SKMPAY);
        return create(serviceClass,clientId,clientSecret);
    }

    public static <S> S createStoreTimeInfoRestApi(Class<S> serviceClass, final String clientId, final String clientSecret) {
        newBuilder(BuilderType.STORE_TIME_INFO);
        return create(serviceClass,clientId,clientSecret);
    }

    private static <S> S create(Class<S> serviceClass, final String clientId, final String clientSecret) {
        OkHttpClient.Builder httpClient = newOkClientBuilder();
        // Basic auth needs both values to be non-null; if either is null, the proxy sends only the
        // Accept header.
        if (clientId != null && clientSecret != null) {
            // For example, clientId "app" and clientSecret "pw" give "Basic " followed by the
            // Base64 of "app:pw", using the platform default charset; NO_WRAP keeps the value on
            // one header line.
            final String basic =
                    "Basic " + Base64.encodeToString((clientId + ":" + clientSecret).getBytes(), Base64.NO_WRAP);
                // Copies each outgoing request with the extra headers; addHeader appends rather
                // than replaces, so headers already on the request stay.
                httpClient.addInterceptor(chain -> {
                    Request original = chain.request();
                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Authorization", basic)
                            .addHeader("Accept", "application/json");

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                });
        } else {
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Accept", "application/json");

                Request request = requestBuilder.build();
                return chain.proceed(request);
            });
        }

        // Sets the client on the cached builder itself, replacing the one from the previous
        // factory call; the Retrofit built next takes this client.
        sBuilder.client(httpClient.build());
        Retrofit adapter = sBuilder.build();
        return adapter.create(serviceClass);
    }

    public static <S> S createRestApi(Class<S> serviceClass, final AccessToken accessToken) {
        newBuilder(BuilderType.NONE_SKMPAY);
        return create(serviceClass,accessToken);
    }

    public static <S> S createSkmPayRestApi(Class<S> serviceClass, final AccessToken accessToken) {
        newBuilder(BuilderType.SKMPAY);
        return create(serviceClass,accessToken);
    }

    private static <S> S create(Class<S> serviceClass, final AccessToken accessToken) {
        OkHttpClient.Builder httpClient = newOkClientBuilder();

        // Unlike the Basic variant, a single null check on the token chooses the branch.
        if(accessToken!=null) {
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Authorization", accessToken.getTokenType() + " " + accessToken.getAccessToken())
                        .addHeader("Accept", "application/json");

                Request request = requestBuilder.build();
                return chain.proceed(request);
            });
        }else {
            httpClient.addInterceptor(chain -> {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .addHeader("Accept", "application/json");

                Request request = requestBuilder.build();
                return chain.proceed(request);
            });
        }
        sBuilder.client(httpClient.build());

        Retrofit adapter = sBuilder.build();
        return adapter.create(serviceClass);
    }

}
