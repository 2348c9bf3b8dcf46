/*
 * Wraps a movie's cast list so Gson can fill it from JSON and Android can carry it in a Parcel.
 * The JSON key castItem is used twice: once for the outer array and once for each member's text
 * field. The outer class flattens the list by writing each CastItem in turn. Each CastItem writes
 * its four fields in the same order its Parcel constructor reads them back. The only constructors
 * shown take a Parcel.
 */
package com.cysario.taroko.entertainment.ambassador.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Casts implements Parcelable {

    /**
     * Stays null when the JSON has no castItem array, and a null list comes back as null after a
     * parcel round trip.
     */
    @SerializedName("castItem")
    private List<CastItem> castItemList;

    protected Casts(Parcel in) {
        castItemList = in.createTypedArrayList(CastItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(castItemList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Casts> CREATOR = new Creator<Casts>() {
        @Override
        public Casts createFromParcel(Parcel in) {
            return new Casts(in);
        }

        @Override
        public Casts[] newArray(int size) {
            return new Casts[size];
        }
    };

    public List<CastItem> getCastItemList() {
        return castItemList;
    }

    /**
     * One cast member. sex is kept as the raw int from JSON, and this class attaches no meaning to
     * its values.
     */
    public static class CastItem implements Parcelable {

        @SerializedName("castItem")
        private String castItem;

        @SerializedName("castId")
        private String castId;

        @SerializedName("sex")
        private int sex;

        @SerializedName("role")
        private String role;

        /**
         * The read order castItem, castId, sex, role must match writeToParcel; swapping the two
         * strings would silently exchange their values.
         */
        protected CastItem(Parcel in) {
            castItem = in.readString();
            castId = in.readString();
            sex = in.readInt();
            role = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(castItem);
            dest.writeString(castId);
            dest.writeInt(sex);
            dest.writeString(role);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CastItem> CREATOR = new Creator<CastItem>() {
            @Override
            public CastItem createFromParcel(Parcel in) {
                return new CastItem(in);
            }

            @Override
            public CastItem[] newArray(int size) {
                return new CastItem[size];
            }
        };

        public String getCastItem() {
            return castItem;
        }

        public String getCastId() {
            return castId;
        }

        public int getSex() {
            return sex;
        }

        public String getRole() {
            return role;
        }
    }
}
