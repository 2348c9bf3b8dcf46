package com.cysario.taroko.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store where a deal can be redeemed, from the checkout data's stores list.
 */
public class Store {

    @Expose
    @SerializedName("storeGuid")
    private String storeGuid;

    @Expose
    @SerializedName("storeName")
    private String storeName;

    public Store() {
    }

    public String getStoreGuid() {
        return storeGuid;
    }

    public void setStoreGuid(String storeGuid) {
        this.storeGuid = storeGuid;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
