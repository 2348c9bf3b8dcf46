package com.cysario.taroko.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of the REST JSON replies: {"code": int, "message": string, "data": ...}.
 * code 1000 is success (see NetworkResultCode for the others). Each subclass declares its own
 * typed data field.
 */
public class BaseCmdResponse implements Parcelable {

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("message")
    @Expose
    private String message;

    public BaseCmdResponse() {
    }

    protected BaseCmdResponse(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
