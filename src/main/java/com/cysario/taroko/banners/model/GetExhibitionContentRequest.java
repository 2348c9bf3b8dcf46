/*
 * Carries the seller GUID and exhibition id as the body of the content request, serialized under
 * the keys SellerGuid and ExhibitionId, and can also be passed in a Parcel.
 */
package com.cysario.taroko.banners.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetExhibitionContentRequest implements Parcelable {

    @Expose
    @SerializedName("SellerGuid")
    String SellerGuid;
    @Expose
    @SerializedName("ExhibitionId")
    int ExhibitionId;

    /**
     * Built by GetExhibitionContentApi from arguments it has already checked for a null seller
     * GUID.
     */
    public GetExhibitionContentRequest(String sellerGuid,int exhibitionId){
        SellerGuid = sellerGuid;
        ExhibitionId = exhibitionId;
    }
    /**
     * Reads the String then the int, matching the order writeToParcel writes them; a null
     * SellerGuid survives the round trip as null.
     */
    protected GetExhibitionContentRequest(Parcel in) {
        SellerGuid = in.readString();
        ExhibitionId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SellerGuid);
        dest.writeInt(ExhibitionId);
    }

    public static final Creator<GetExhibitionContentRequest> CREATOR = new Creator<GetExhibitionContentRequest>() {
        @Override
        public GetExhibitionContentRequest createFromParcel(Parcel in) {
            return new GetExhibitionContentRequest(in);
        }

        @Override
        public GetExhibitionContentRequest[] newArray(int size) {
            return new GetExhibitionContentRequest[size];
        }
    };


}
