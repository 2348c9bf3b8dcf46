/*
 * Wraps one boolean parsed by Gson and passes it between Android components as a Parcelable,
 * stored as a single byte.
 */
package com.cysario.taroko.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * data of ReadMessage and ReadMessages: whether the server marked the messages read.
 */
public class IsSuccess implements Parcelable {

    @SerializedName("isSuccess")
    private boolean isSuccess;

    public IsSuccess() {
    }

    protected IsSuccess(Parcel in) {
        // Only a byte of exactly 1 reads as true. writeToParcel always writes 0 or 1, so a round
        // trip keeps the value.
        isSuccess = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSuccess ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IsSuccess> CREATOR = new Creator<IsSuccess>() {
        @Override
        public IsSuccess createFromParcel(Parcel in) {
            return new IsSuccess(in);
        }

        @Override
        public IsSuccess[] newArray(int size) {
            return new IsSuccess[size];
        }
    };

    public boolean getIsSuccess() {
        return isSuccess;
    }

    @Override
    public String toString() {
        // %b prints the boolean as true or false, for example "isSuccess: true".
        return String.format("isSuccess: %b", isSuccess);
    }
}
