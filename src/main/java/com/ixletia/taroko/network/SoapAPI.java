/*
 * Retrofit contract that POSTs a RequestEnvelope as text/xml to WSUmall.asmx with a fixed
 * SOAPAction header and emits the parsed ResponseEnvelope.
 */
package com.ixletia.taroko.network;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface SoapAPI {
    @Headers({"Content-Type: text/xml", "SOAPAction: http://utk.com/UmallService"})

    @POST("WSUmall.asmx")
    Observable<ResponseEnvelope> uploadRequest(@Body RequestEnvelope soap);
}
