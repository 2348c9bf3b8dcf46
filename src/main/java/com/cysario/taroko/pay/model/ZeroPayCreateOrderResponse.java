/*
 * Gson model of the create-order reply. Its data carries the new coupon's ids, QR code and
 * availability list, and can be read through getData or the public field.
 */
package com.cysario.taroko.pay.model;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.cysario.taroko.common.model.SkmAvailability;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * data is the coupon created by ZeroPayMakeOrder; null data means the order failed (message "51"
 * has its own failure text).
 */
public class ZeroPayCreateOrderResponse extends BaseCmdResponse {

    @Expose
    @SerializedName("data")
    public Data data;

    public ZeroPayCreateOrderResponse() {
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("couponId")
        public String couponId;

        @Expose
        @SerializedName("productCode")
        public String productCode;

        @Expose
        @SerializedName("skmQrCode")
        public String skmQrCode;

        @Expose
        @SerializedName("orderGuid")
        public String orderGuid;

        @Expose
        @SerializedName("sequenceNumber")
        public String sequenceNumber;

        /**
         * Starts as an empty list, and stays empty when the JSON has no skmAvailabilities key,
         * because Gson builds Data through its implicit no-argument constructor.
         */
        @Expose
        @SerializedName("skmAvailabilities")
        public List<SkmAvailability> skmAvailabilities = new ArrayList<>();
    }
}
