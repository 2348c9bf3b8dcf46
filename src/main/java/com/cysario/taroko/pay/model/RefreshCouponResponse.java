package com.cysario.taroko.pay.model;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * data holds the coupon's new QR code; PaymentLoader treats null data as data not found.
 */
public class RefreshCouponResponse extends BaseCmdResponse {

    @Expose
    @SerializedName("data")
    public Data data;

    public RefreshCouponResponse() {
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("qrCode")
        private String qrCode;

        public String getQrCode() {
            return qrCode;
        }
    }
}
