/*
 * Body of the ReadMessages POST: one identifier code plus a list of ReadMsgIds entries, sent by
 * Gson under the key readMessages and parcelled as a typed list. The list has no setter, so only
 * the constructor or unparcelling sets it.
 */
package com.cysario.taroko.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadMessagesRequest implements Parcelable {

    @Expose
    @SerializedName("identifierCode")
    private String identifierCode;
    @Expose
    @SerializedName("readMessages")
    private List<ReadMsgIds> readMessages;

    public ReadMessagesRequest(String identifierCode, List<ReadMsgIds> readMessages) {
        this.identifierCode = identifierCode;
        this.readMessages = readMessages;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.identifierCode);
        // writeTypedList writes a length and then each ReadMsgIds through its own writeToParcel; a
        // null list is written as length -1, and createTypedArrayList then gives back null rather
        // than an empty list.
        parcel.writeTypedList(readMessages);
    }


    public ReadMessagesRequest(){}

    protected ReadMessagesRequest(Parcel parcel) {
        this.identifierCode = parcel.readString();
        this.readMessages = parcel.createTypedArrayList(ReadMsgIds.CREATOR);
    }

    public static final Creator<ReadMessagesRequest>CREATOR = new Creator<ReadMessagesRequest>() {
        @Override
        public ReadMessagesRequest createFromParcel(Parcel source) {
            return new ReadMessagesRequest(source);
        }

        @Override
        public ReadMessagesRequest[] newArray(int size) {
            return new ReadMessagesRequest[size];
        }
    };


    public String getIdentifierCode() {
        return identifierCode;
    }

    public void setIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this request.
     */
    public List<ReadMsgIds> getMessagesId() {
        return readMessages;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
