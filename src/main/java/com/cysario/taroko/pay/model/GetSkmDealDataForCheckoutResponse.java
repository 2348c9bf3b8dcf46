/*
 * Adds the data object to the shared BaseCmdResponse fields. data is null when the reply has no
 * data key, and getData passes that null through.
 */
package com.cysario.taroko.pay.model;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSkmDealDataForCheckoutResponse extends BaseCmdResponse {

    @Expose
    @SerializedName("data")
    public GetSkmDealDataForCheckoutData data;

    public GetSkmDealDataForCheckoutResponse() {
    }

    public GetSkmDealDataForCheckoutData getData() {
        return data;
    }
}
