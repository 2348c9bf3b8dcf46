/*
 * Shared client for three member POST endpoints: GetTicket, ExchangeSkmToken and SetBookingSkm.
 * The instance starts with a service built without a token; generateRestAdapterBearerAuth swaps in
 * one built with a token, and calls made after the swap use it. Each call logs its name, then runs
 * on the IO scheduler and reports to the Observer on the main thread.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.member.model.ExchangeSkmTokenResquest;
import com.cysario.taroko.member.model.GetTicketRequest;
import com.cysario.taroko.member.model.GetTicketResponse;
import com.cysario.taroko.member.model.SetBookingSkmRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberRestClient {
    private static MemberRestClient sInstance;

    private MemberApiService mRestApiImpl;

    /**
     * Private so the instance can only come from getInstance; the service built here uses the
     * three-argument createRestApi with two nulls.
     */
    private MemberRestClient() {
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(MemberApiService.class, null, null);
    }

    public static MemberRestClient getInstance() {
        if (sInstance == null) {
            sInstance = new MemberRestClient();
        }
        return sInstance;
    }

    /**
     * Replaces the service for every holder of the shared instance; requests already subscribed
     * keep running on the service they were started with.
     */
    public void generateRestAdapterBearerAuth(AccessToken token) {
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(MemberApiService.class, token);
    }

    public void getTicketToken(GetTicketRequest req, Observer<GetTicketResponse> observer) {
        // The log runs on the calling thread before the request is subscribed, so the line appears
        // even if the request later fails.
        Logger.i("MemberRestClient", "getTicketToken");
        mRestApiImpl.getTicketToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void ExchangeSkmToken(ExchangeSkmTokenResquest req, Observer<BaseCmdResponse> observer) {
        Logger.i("MemberRestClient", "ExchangeSkmToken");
        mRestApiImpl.ExchangeSkmToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void setBookingSkm(SetBookingSkmRequest req, Observer<BaseCmdResponse> observer) {
        Logger.i("MemberRestClient", "SetBookingSkm");
        mRestApiImpl.setBookingSkm(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    interface MemberApiService {
        @POST("GetTicket")
        Observable<GetTicketResponse> getTicketToken(@Body GetTicketRequest req);

        @POST("ExchangeSkmToken")
        Observable<BaseCmdResponse> ExchangeSkmToken(@Body ExchangeSkmTokenResquest req);

        @POST("SetBookingSkm")
        Observable<BaseCmdResponse> setBookingSkm(@Body SetBookingSkmRequest req);
    }
}
