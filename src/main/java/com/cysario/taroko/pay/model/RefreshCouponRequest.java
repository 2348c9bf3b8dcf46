/*
 * Builds the Gson body that names a coupon by its order guid and sequence number. Each with-setter
 * stores one field and returns the same instance, so the two calls chain in either order.
 */
package com.cysario.taroko.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of RefreshCoupon: the coupon whose QR code is renewed.
 */
public class RefreshCouponRequest {

    @Expose
    @SerializedName("orderGuid")
    private String orderGuid;

    @Expose
    @SerializedName("sequenceNumber")
    private String sequenceNumber;

    public RefreshCouponRequest() {
    }

    public RefreshCouponRequest withOrderGuid(String orderGuid) {
        this.orderGuid = orderGuid;
        return this;
    }

    public RefreshCouponRequest withSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
        return this;
    }
}
