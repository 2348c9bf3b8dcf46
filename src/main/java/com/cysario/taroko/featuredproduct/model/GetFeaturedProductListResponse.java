/*
 * Command response holding one FeaturedProductData payload, rebuilt from a Parcel through CREATOR.
 */
package com.cysario.taroko.featuredproduct.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;

public class GetFeaturedProductListResponse extends BaseCmdResponse {

    /**
     * CREATOR is declared here because Android looks it up on the concrete class. It calls the
     * private constructor, so instances come from parcels only through it.
     */
    public static final Parcelable.Creator<GetFeaturedProductListResponse> CREATOR = new Creator<GetFeaturedProductListResponse>() {
        @Override
        public GetFeaturedProductListResponse createFromParcel(Parcel source) {
            return new GetFeaturedProductListResponse(source);
        }

        @Override
        public GetFeaturedProductListResponse[] newArray(int size) {
            return new GetFeaturedProductListResponse[size];
        }
    };

    public FeaturedProductData data;

    /**
     * Reads only the payload, matching writeToParcel, which writes only data; the base response
     * fields are not carried in this parcel.
     */
    private GetFeaturedProductListResponse(Parcel source) {
        this.data = source.readParcelable(FeaturedProductData.class.getClassLoader());
    }

    public FeaturedProductData getData() {
        return data;
    }

    public void setData(FeaturedProductData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }
}
