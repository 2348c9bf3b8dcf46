package com.cysario.taroko.coupon.model;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The member's orders (coupons). CouponLoader treats a null list as data not found.
 */
public class GetOrderCouponListResponse extends BaseCmdResponse {

    @Expose
    @SerializedName("data")
    public ArrayList<Order> data;

    public GetOrderCouponListResponse() {
    }

    public ArrayList<Order> getData() {
        return data;
    }
}
