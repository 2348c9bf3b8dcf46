/*
 * Gson request body carrying a seller guid and a deal type. Both are fixed at construction and the
 * class has no getters, so the object serves serialization alone.
 */
package com.cysario.taroko.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for GetDealSynopsesListByDealType, serialized by Gson.
 */
public class GetProductListByDealTypeRequest {
    @SerializedName("sellerGuid")
    @Expose
    private String sellerGuid;
    @SerializedName("dealType")
    @Expose
    private String dealType;

    public GetProductListByDealTypeRequest(String sellerGuid, String dealType) {
        this.sellerGuid = sellerGuid;
        this.dealType = dealType;
    }
}
