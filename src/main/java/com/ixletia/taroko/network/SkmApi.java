/*
 * Sends a SOAP request envelope through Retrofit and reports the URL-decoded result string to a
 * listener on the handler's thread. callUmall creates a fresh SkmApi for each call. execute builds
 * the shared static NetWork on first use; its client runs the call on the io scheduler, delivers
 * to the main thread, and each outcome is then re-posted through mHandler. A present result field
 * produces onRequestSuccess, while a missing envelope part or a transport error produces
 * onRequestFailure, and errors are also recorded in Crashlytics. clear() detaches the listener so
 * responses arriving afterwards are not delivered.
 */
package com.ixletia.taroko.network;

import com.ixletia.taroko.GlobalConstant;
import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkmApi<T extends Trans> {

    /**
     * Decoded result of the latest response. It is reset to empty on each onNext, so if decoding
     * throws, "" is still delivered as a success.
     */
    String mResult = "";

    /**
     * new Handler() binds to the looper of the thread that constructs this object, so callbacks
     * run there and callUmall must be invoked from a thread with a looper.
     */
    protected Handler mHandler = new Handler();
    private SKM_API.BaseAPIListener<T> mListener;

    /**
     * Shared by all SkmApi instances; execute creates it once and every later call reuses the same
     * Retrofit service.
     */
    private static NetWork mNetWork;

    public static <T extends Trans> void callUmall(BaseRequest request, SKM_API.BaseAPIListener<T> listener) {
        new SkmApi<T>().execute(request, listener);
    }

    public void execute(final BaseRequest request, final SKM_API.BaseAPIListener<T> listener) {
        if (mNetWork == null) {
            mNetWork = new NetWork();
        }


        mListener = listener;
        mNetWork.send(request.getRequestEnvelope(), new Observer<ResponseEnvelope>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable e) {
                if (mListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onRequestFailure(e);
                            // Recorded after the listener has run, on the handler's thread.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });

                }
            }

            @Override
            public void onNext(final ResponseEnvelope responseEnvelope) {
                mResult = "";
                // Every link from envelope to umallServiceResult must be non-null; any gap is
                // reported as an "Empty response" failure rather than dereferenced.
                if (responseEnvelope != null && responseEnvelope.body != null && responseEnvelope.body.service != null
                        && responseEnvelope.body.service.umallServiceResult != null) {

                    try {
                        // Decoded as UTF-8 form encoding, e.g. "a%20b+c" becomes "a b c".
                        mResult = URLDecoder.decode(responseEnvelope.body.service.umallServiceResult, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    if (mListener != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onRequestSuccess(mResult);
                            }
                        });
                    }
                } else if (mListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onRequestFailure(new IllegalStateException("Empty response"));
                        }
                    });
                }
            }
        });
    }

    /**
     * Once the listener is null, onNext and onError skip posting any callback.
     */
    void clear() {
        mListener = null;
    }

    /**
     * Holds the Retrofit service; each construction replaces the static mApi seen by all
     * instances.
     */
    static class NetWork {
        static SoapAPI mApi;

        public NetWork() {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE makes the interceptor log nothing.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Reads may wait up to 120 s, connection setup up to 10 s.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addNetworkInterceptor(loggingInterceptor)
                    .build();

            // Non-strict Simple XML ignores unmapped elements, and AnnotationStrategy applies
            // converter annotations on the envelope classes.
            mApi = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(SimpleXmlConverterFactory.createNonStrict(new Persister(new AnnotationStrategy())))
                    .client(okClient)
                    .baseUrl(GlobalConstant.backendUrl("http://203.0.113.10:7060/"))
                    .build()
                    .create(SoapAPI.class);
        }

        /**
         * Subscribes immediately; the HTTP call runs on the io scheduler and the observer's
         * callbacks arrive on the Android main thread.
         */
        public void send(RequestEnvelope params, Observer<ResponseEnvelope> listener) {
            mApi.uploadRequest(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listener);
        }

        /**
         * Inside NetWork this nested interface shadows the package-level SoapAPI, so mApi targets
         * the WSChiefPos endpoint declared here.
         */
        public interface SoapAPI {
            @Headers({"Content-Type: text/xml", "SOAPAction: http://chiefpay.com/ChiefPosService"})
            @POST("WSChiefPos.asmx?WSDL")
            Observable<ResponseEnvelope> uploadRequest(@Body RequestEnvelope soap);

            /**
             * Same path, headers and types as uploadRequest under a second method name.
             */
            @Headers({"Content-Type: text/xml", "SOAPAction: http://chiefpay.com/ChiefPosService"})
            @POST("WSChiefPos.asmx?WSDL")
            Observable<ResponseEnvelope> uploadRequestForDevelopment(@Body RequestEnvelope soap);
        }
    }
}
