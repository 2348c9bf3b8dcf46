/*
 * Command response carrying the showtime list under the JSON key "data". Each MovieShowtimes nests
 * theaters, their periods and those periods' timetables, and the whole tree is written to a Parcel
 * after the base response fields.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieShowTimeResponse extends BaseCmdResponse implements Parcelable {

    protected MovieShowTimeResponse(Parcel in) {
        super(in);
        // The base fields were already consumed by super(in), so the typed list starts here; a
        // null list written by writeTypedList is read back as null.
        data = in.createTypedArrayList(MovieShowtimes.CREATOR);
    }

    public static final Creator<MovieShowTimeResponse> CREATOR = new Creator<MovieShowTimeResponse>() {
        @Override
        public MovieShowTimeResponse createFromParcel(Parcel in) {
            return new MovieShowTimeResponse(in);
        }

        @Override
        public MovieShowTimeResponse[] newArray(int size) {
            return new MovieShowTimeResponse[size];
        }
    };

    @SerializedName("data")
    private List<MovieShowtimes> data;

    public List<MovieShowtimes> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

}
