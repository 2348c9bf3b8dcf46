/*
 * Response body for the store-list request: a list of SellerStore in the public data field, which
 * the loader checks for null before reporting success.
 */
package com.cysario.taroko.sellerstore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;

import java.util.ArrayList;

public class SellerStoreListResponse extends BaseCmdResponse {
    public ArrayList<SellerStore> data;

    public SellerStoreListResponse() {}

    private SellerStoreListResponse(Parcel parcel) {
        // The list is created first because readTypedList adds the parcelled elements into an
        // existing list rather than returning a new one.
        data = new ArrayList<>();
        parcel.readTypedList(data, SellerStore.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the data list is written; no call to the parent's writeToParcel is made here.
        dest.writeTypedList(data);
    }

    public static final Parcelable.Creator<SellerStoreListResponse> CREATOR = new Parcelable.Creator<SellerStoreListResponse>() {
        @Override
        public SellerStoreListResponse createFromParcel(Parcel parcel) {
            return new SellerStoreListResponse(parcel);
        }

        @Override
        public SellerStoreListResponse[] newArray(int i) {
            return new SellerStoreListResponse[i];
        }
    };

    public ArrayList<SellerStore> getData() {
        return data;
    }

    public void setData(ArrayList<SellerStore> data) {
        this.data = data;
    }
}
