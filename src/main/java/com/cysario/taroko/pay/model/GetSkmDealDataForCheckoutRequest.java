package com.cysario.taroko.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of getSkmDealDataForCheckout: the deal (or combo deal) bid to check out.
 */
public class GetSkmDealDataForCheckoutRequest {

    @Expose
    @SerializedName("bid")
    private String bid;

    public GetSkmDealDataForCheckoutRequest(String bid) {
        this.bid = bid;
    }
}
