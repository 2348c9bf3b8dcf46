/*
 * Shared client for six message POST endpoints: activity triggers, listen-inspection UUIDs, the
 * message collection, marking one or many messages read, and removing messages. It starts with a
 * service built without a token, and generateRestAdapterBearerAuth replaces it with a
 * token-bearing one that all later calls use. Each public method forwards its request object to
 * the matching interface method, subscribes on the IO scheduler and delivers to the Observer on
 * the main thread. The methods return nothing, so results arrive only through the Observer.
 */
package com.cysario.taroko.network;

import com.cysario.taroko.message.model.ActivityListenInspectionRequest;
import com.cysario.taroko.message.model.ActivityListenInspectionUUIdsResponse;
import com.cysario.taroko.message.model.GetActivityTriggerRequest;
import com.cysario.taroko.message.model.GetActivityTriggerResponse;
import com.cysario.taroko.message.model.MessageCollectionRequest;
import com.cysario.taroko.message.model.MessageCollectionResponse;
import com.cysario.taroko.message.model.ReadMessageRequest;
import com.cysario.taroko.message.model.ReadMessageResponse;
import com.cysario.taroko.message.model.ReadMessagesRequest;
import com.cysario.taroko.message.model.RemoveMessageRequest;
import com.cysario.taroko.message.model.RemoveMessageResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageRestClient {
    private static MessageRestClient sInstance;

    private MessageApiService mRestApiImpl;

    /**
     * Builds the tokenless service once; getInstance never rebuilds it, unlike the
     * getInstance(token) clients in this package.
     */
    private MessageRestClient() {
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(MessageApiService.class, null, null);
    }

    public static MessageRestClient getInstance() {
        if (sInstance == null) {
            sInstance = new MessageRestClient();
        }
        return sInstance;
    }

    /**
     * Call this before any call that needs the token, because each public method reads the service
     * field when it runs; the new service is shared by all callers.
     */
    public void generateRestAdapterBearerAuth(AccessToken token) {
        mRestApiImpl = RestApiAdapterGenerator.createRestApi(MessageApiService.class, token);
    }

    public void getActivityTriggerPokeBallList(GetActivityTriggerRequest request,Observer<GetActivityTriggerResponse> observer){

        // Retrofit's Observable sends nothing until subscribe, so the scheduler settings below
        // apply to the HTTP call itself.
        mRestApiImpl.getActivityTriggerPokeBallList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getActivityListenInspectionUUIDs(ActivityListenInspectionRequest request,Observer<ActivityListenInspectionUUIdsResponse> observer){
        mRestApiImpl.getActivityListenInspectionUUIDs(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getMessageCollection(MessageCollectionRequest messageCollectionRequest, Observer<MessageCollectionResponse> observer) {
        mRestApiImpl.getMessageCollection(messageCollectionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the batch body to ReadMessages, but the reply has the same ReadMessageResponse type as
     * readMessage, so both come back as the same IsSuccess shape.
     */
    public void readMessageList(ReadMessagesRequest readMessagesRequest, Observer<ReadMessageResponse>observer){
        mRestApiImpl.getReadMessages(readMessagesRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void readMessage(ReadMessageRequest readMessageRequest, Observer<ReadMessageResponse> observer){
        mRestApiImpl.getReadMessage(readMessageRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The reply is parsed into RemoveMessageResponse, whose data is a MessageIds object.
     */
    public void removeMessage(RemoveMessageRequest request,Observer<RemoveMessageResponse>observer){
        mRestApiImpl.getRemoveMessage(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Paths are relative to the adapter's base URL. Every method is a POST that sends its argument
     * as the serialized body, even the ones whose names start with get.
     */
    interface MessageApiService {
        @POST("ActivityTrigger")
        Observable<GetActivityTriggerResponse> getActivityTriggerPokeBallList(@Body GetActivityTriggerRequest request);

        @POST("ActivityListenInspection")
        Observable<ActivityListenInspectionUUIdsResponse> getActivityListenInspectionUUIDs(@Body ActivityListenInspectionRequest request);

        @POST("MessageCollection")
        Observable<MessageCollectionResponse> getMessageCollection(@Body MessageCollectionRequest messageCollectionRequest);

        @POST("ReadMessages")
        Observable<ReadMessageResponse> getReadMessages(@Body ReadMessagesRequest readMessagesRequest);

        @POST("ReadMessage")
        Observable<ReadMessageResponse> getReadMessage(@Body ReadMessageRequest readMessageRequest);

        @POST("RemoveMessage")
        Observable<RemoveMessageResponse> getRemoveMessage(@Body RemoveMessageRequest request);
    }

}
