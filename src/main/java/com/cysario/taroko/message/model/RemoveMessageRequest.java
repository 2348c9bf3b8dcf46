/*
 * Body of the RemoveMessage POST: an identifier code, the message ids as one string, and an
 * isInApp flag, each with a Gson key set by @SerializedName. The same three values are parcelled,
 * and the boolean is stored as a byte. The with-methods return this so they can be chained.
 * isInApp has no accessor and is set only through the constructor or a parcel.
 */
package com.cysario.taroko.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveMessageRequest implements Parcelable {

    @Expose
    @SerializedName("identifierCode")
    private String identifierCode;
    /**
     * A single String rather than a list; how several ids are laid out inside it is up to whoever
     * builds the request.
     */
    @Expose
    @SerializedName("messageIds")
    private String messageIds;
    @Expose
    @SerializedName("isInApp")
    private boolean isInApp;

    public RemoveMessageRequest(String identifierCode,String messageIds,boolean isInApp){

        this.identifierCode = identifierCode;
        this.messageIds = messageIds;
        this.isInApp = isInApp;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.identifierCode);
        parcel.writeString(this.messageIds);
        // Example: isInApp true is written as byte 1, and the constructor's readByte() == 1 turns
        // it back into true; any other byte reads as false.
        parcel.writeByte((byte) (this.isInApp ? 1 : 0));
    }

    public RemoveMessageRequest(){}


    protected RemoveMessageRequest(Parcel parcel) {
        this.identifierCode = parcel.readString();
        this.messageIds= parcel.readString();
        this.isInApp = parcel.readByte() == 1;
    }

    public static final Creator<RemoveMessageRequest>CREATOR = new Creator<RemoveMessageRequest>() {
        @Override
        public RemoveMessageRequest createFromParcel(Parcel source) {
            return new RemoveMessageRequest(source);
        }

        @Override
        public RemoveMessageRequest[] newArray(int size) {
            return new RemoveMessageRequest[size];
        }
    };


    public String getIdentifierCode() {
        return identifierCode;
    }

    public void setIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
    }

    public String getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(String messageIds) {
        this.messageIds = messageIds;
    }

    public RemoveMessageRequest withIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
        return this;
    }

    public RemoveMessageRequest withMessageIds(String messageIds) {
        this.messageIds = messageIds;
        return this;
    }


    @Override
    public int describeContents(){
        return 0;
    }
}
