package com.cysario.taroko.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of ZeroPayMakeOrder. cardNo and deviceCode (last 8 characters of the device id) are
 * set only by PointExchangeActivity; unset fields are left out of the JSON.
 */
public class ZeroPayCreateOrderRequest {

    @Expose
    @SerializedName("deviceType")
    private int deviceType;

    @Expose
    @SerializedName("payment")
    private Payment payment;

    @Expose
    @SerializedName("cardNo")
    private String cardNo;

    @Expose
    @SerializedName("deviceCode")
    private String deviceCode;

    public ZeroPayCreateOrderRequest() {
    }

    public ZeroPayCreateOrderRequest withDeviceType(int deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public ZeroPayCreateOrderRequest withPayment(Payment payment) {
        this.payment = payment;
        return this;
    }

    public ZeroPayCreateOrderRequest withCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public ZeroPayCreateOrderRequest withDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
        return this;
    }
}
