/*
 * One theater in a movie's showtime list: its name, id and the periods scheduled there,
 * deserialized by Gson and parcelled in that order.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Theater implements Parcelable {

    protected Theater(Parcel in) {
        theaterName = in.readString();
        theaterId = in.readString();
        // createTypedArrayList returns an ArrayList, which fits the field's ArrayList type
        // directly; Period.CREATOR builds each element.
        period = in.createTypedArrayList(Period.CREATOR);
    }

    public static final Creator<Theater> CREATOR = new Creator<Theater>() {
        @Override
        public Theater createFromParcel(Parcel in) {
            return new Theater(in);
        }

        @Override
        public Theater[] newArray(int size) {
            return new Theater[size];
        }
    };

    @SerializedName("theaterName")
    private String theaterName;
    @SerializedName("theaterId")
    private String theaterId;
    /**
     * Declared as ArrayList rather than List, so getPeriod hands callers this concrete list
     * itself, and Gson creates an ArrayList for it.
     */
    @SerializedName("period")
    private ArrayList<Period> period;

    public String getTheaterName() {
        return theaterName;
    }

    public String getTheaterId() {
        return theaterId;
    }

    public ArrayList<Period> getPeriod() {
        return period;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(theaterName);
        dest.writeString(theaterId);
        dest.writeTypedList(period);
    }

}
