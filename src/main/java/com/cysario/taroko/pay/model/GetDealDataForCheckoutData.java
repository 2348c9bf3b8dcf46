package com.cysario.taroko.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkout limits of one deal for the member. dealUserCanBuy <= 0 means the member cannot order
 * it any more, and canNotBuyMessage says why (may be empty).
 */
public class GetDealDataForCheckoutData {

    @Expose
    @SerializedName("bid")
    private String bid;

    @Expose
    @SerializedName("dealUserCanBuy")
    private int dealUserCanBuy;

    @Expose
    @SerializedName("canNotBuyMessage")
    private String canNotBuyMessage;

    @Expose
    @SerializedName("stores")
    private List<Store> stores = new ArrayList<>();

    public GetDealDataForCheckoutData() {
    }

    public String getBid() {
        return bid;
    }

    public int getDealUserCanBuy() {
        return dealUserCanBuy;
    }

    public String getCanNotBuyMessage() {
        return canNotBuyMessage;
    }

    public List<Store> getStores() {
        return stores;
    }
}
