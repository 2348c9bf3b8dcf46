package com.cysario.taroko.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * REST access token kept in the preferences as JSON. It is built from a TicketToken, with
 * expiredTime the absolute expiry in epoch milliseconds (TicketToken.getExpiredTimeMillis()).
 */
public class AccessToken {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("tokenType")
    @Expose
    private String tokenType;

    @SerializedName("expiredTime")
    @Expose
    private long expiredTime;

    public AccessToken(String accessToken, String tokenType, long expiredTime) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiredTime = expiredTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
