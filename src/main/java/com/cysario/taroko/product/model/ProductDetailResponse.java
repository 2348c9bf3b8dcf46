/*
 * Holds the ProductDetail that the reply carries under the JSON key data; only that object goes
 * into the parcel, through ProductDetail's CREATOR.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetDealByBid. ProductLoader reads data directly and treats null as data not found.
 */
public class ProductDetailResponse extends BaseCmdResponse {

    @Expose
    @SerializedName("data")
    public ProductDetail data;

    public ProductDetailResponse() {
    }

    private ProductDetailResponse(Parcel in) {
        // Reads back only data; this class reads and writes nothing of BaseCmdResponse.
        data = in.readParcelable(ProductDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductDetailResponse> CREATOR = new Parcelable.Creator<ProductDetailResponse>() {
        public ProductDetailResponse createFromParcel(Parcel in) {
            return new ProductDetailResponse(in);
        }

        public ProductDetailResponse[] newArray(int size) {
            return new ProductDetailResponse[size];
        }
    };

    /**
     * Returns the public field as is, null when the reply has no data.
     */
    public ProductDetail getData() {
        return data;
    }
}
