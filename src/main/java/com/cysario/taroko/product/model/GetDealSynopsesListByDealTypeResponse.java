/*
 * Response to a list-by-deal-type request, adding a GroupList to the fields of BaseCmdResponse;
 * ProductLoader reports null data as a failure. Only the data field is written to and read from a
 * Parcel here.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;

public class GetDealSynopsesListByDealTypeResponse extends BaseCmdResponse {

    /**
     * Public and read directly by ProductLoader; it stays null when the response has no data.
     */
    public GroupList data;

    public GetDealSynopsesListByDealTypeResponse() {

    }

    public GetDealSynopsesListByDealTypeResponse(GroupList data) {
        super();
        this.data = data;
    }

    /**
     * Rebuilds only data, using GroupList's class loader; fields from BaseCmdResponse are not read
     * by this constructor.
     */
    private GetDealSynopsesListByDealTypeResponse(Parcel in) {
        data = in.readParcelable(GroupList.class.getClassLoader());
    }

    /**
     * Writes only data and does not call a superclass write, so base fields are not written by
     * this method.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetDealSynopsesListByDealTypeResponse> CREATOR = new Parcelable.Creator<GetDealSynopsesListByDealTypeResponse>() {
        public GetDealSynopsesListByDealTypeResponse createFromParcel(Parcel in) {
            return new GetDealSynopsesListByDealTypeResponse(in);
        }

        public GetDealSynopsesListByDealTypeResponse[] newArray(int size) {
            return new GetDealSynopsesListByDealTypeResponse[size];
        }
    };

    public GroupList getData() {
        return this.data;
    }

    public void setData(GroupList data) {
        this.data = data;
    }
}
