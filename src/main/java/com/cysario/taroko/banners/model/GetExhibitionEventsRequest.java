/*
 * Body of the exhibition events request, carrying the seller GUID and card level under the JSON
 * keys SellerGuid and CardLevel, and parcelable for passing between components.
 */
package com.cysario.taroko.banners.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetExhibitionEventsRequest implements Parcelable {

    @Expose
    @SerializedName("SellerGuid")
    String SellerGuid;
    @Expose
    @SerializedName("CardLevel")
    int CardLevel;

    public GetExhibitionEventsRequest(String sellerGuid,int cardLevel){
        SellerGuid = sellerGuid;
        CardLevel = cardLevel;
    }


    /**
     * Reads the String then the int in the order writeToParcel writes them; a card level of 0 or a
     * negative value passes through unchanged, as nothing here checks its range.
     */
    protected GetExhibitionEventsRequest(Parcel in) {
        SellerGuid = in.readString();
        CardLevel = in.readInt();
    }

    public static final Creator<GetExhibitionEventsRequest> CREATOR = new Creator<GetExhibitionEventsRequest>() {
        @Override
        public GetExhibitionEventsRequest createFromParcel(Parcel in) {
            return new GetExhibitionEventsRequest(in);
        }

        @Override
        public GetExhibitionEventsRequest[] newArray(int size) {
            return new GetExhibitionEventsRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SellerGuid);
        dest.writeInt(CardLevel);
    }

}
