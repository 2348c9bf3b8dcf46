/*
 * Command response whose payload is one MovieInfoCollection under the JSON key "data", filled by
 * Gson and passed between Android components as a Parcelable. The parcel holds the base response
 * fields first and the payload after them, so the constructor and writeToParcel must keep that
 * order.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.SerializedName;

public class MovieInfoResponse extends BaseCmdResponse implements Parcelable {

    @SerializedName("data")
    MovieInfoCollection data;

    protected MovieInfoResponse(Parcel in) {
        super(in);
        // Reads with MovieInfoCollection's class loader so the nested type can be resolved; a null
        // written by writeParcelable comes back as null.
        data = in.readParcelable(MovieInfoCollection.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }


    public static final Creator<MovieInfoResponse> CREATOR = new Creator<MovieInfoResponse>() {
        @Override
        public MovieInfoResponse createFromParcel(Parcel in) {
            return new MovieInfoResponse(in);
        }

        @Override
        public MovieInfoResponse[] newArray(int size) {
            return new MovieInfoResponse[size];
        }
    };

    public MovieInfoCollection getData() {
        return data;
    }

    public void setData(MovieInfoCollection mMoviInfoCollection) {
        this.data = mMoviInfoCollection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
