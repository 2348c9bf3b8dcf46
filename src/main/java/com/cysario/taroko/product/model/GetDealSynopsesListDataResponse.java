/*
 * Gson model of the deal-list reply. It is also Parcelable, and the parcel holds only data,
 * written as one nested parcelable.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GetDealSynopsesListData: the seller's deals and category trees. ProductLoader reads
 * data directly and treats null as data not found.
 */
public class GetDealSynopsesListDataResponse extends BaseCmdResponse {

    @Expose
    @SerializedName("data")
    public GroupListInfo data;

    public GetDealSynopsesListDataResponse() {
    }

    private GetDealSynopsesListDataResponse(Parcel in) {
        // Reads back only data, using GroupListInfo's class loader. writeToParcel writes nothing
        // else, so fields inherited from BaseCmdResponse are not restored from the parcel.
        data = in.readParcelable(GroupListInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeParcelable writes the class name ahead of the object, so a null data comes back as
        // null.
        out.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetDealSynopsesListDataResponse> CREATOR = new Parcelable.Creator<GetDealSynopsesListDataResponse>() {
        public GetDealSynopsesListDataResponse createFromParcel(Parcel in) {
            return new GetDealSynopsesListDataResponse(in);
        }

        public GetDealSynopsesListDataResponse[] newArray(int size) {
            return new GetDealSynopsesListDataResponse[size];
        }
    };

    public GroupListInfo getData() {
        return data;
    }
}
