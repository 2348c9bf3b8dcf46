/*
 * Wraps the checkoutData object of the reply. When that key is absent, getCheckoutData returns
 * null, so callers must check before reading the deal limits.
 */
package com.cysario.taroko.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * data of getSkmDealDataForCheckout.
 */
public class GetSkmDealDataForCheckoutData {

    @Expose
    @SerializedName("checkoutData")
    private GetDealDataForCheckoutData checkoutData;

    public GetSkmDealDataForCheckoutData() {
    }

    public GetDealDataForCheckoutData getCheckoutData() {
        return checkoutData;
    }
}
