package com.cysario.taroko.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for GetDealByBid, serialized by Gson.
 */
public class GetProductDetailRequest {
    @SerializedName("bid")
    @Expose
    private String bid;

    public GetProductDetailRequest(String bid) {
        this.bid = bid;
    }
}
