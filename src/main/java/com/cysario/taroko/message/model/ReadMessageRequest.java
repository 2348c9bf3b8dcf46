/*
 * Carries the three strings sent as the body of the ReadMessage POST in MessageRestClient, and
 * lets the same values cross Android component boundaries as a Parcelable. Gson maps each field to
 * the key in its @SerializedName. writeToParcel and the Parcel constructor copy the fields in one
 * fixed order. Values come from the three-argument constructor, the setters, or the with-methods,
 * which can be chained.
 */
package com.cysario.taroko.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadMessageRequest implements Parcelable {


    @Expose
    @SerializedName("identifierCode")
    private String identifierCode;
    @Expose
    @SerializedName("messageId")
    private String messageId;
    @Expose
    @SerializedName("triggerType")
    private String triggerType;

    public ReadMessageRequest(String identifierCode,String messageId,String triggerType){

        this.identifierCode = identifierCode;
        this.messageId = messageId;
        this.triggerType = triggerType;
    }

    /**
     * The write order identifierCode, messageId, triggerType must match the read order in the
     * Parcel constructor; swapping two lines would silently put one string into the other field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.identifierCode);
        parcel.writeString(this.messageId);
        parcel.writeString(this.triggerType);
    }




    public ReadMessageRequest(){}


    /**
     * Used by CREATOR to rebuild the object; a null string written on one side comes back as null
     * on the other.
     */
    protected ReadMessageRequest(Parcel parcel) {
        this.identifierCode = parcel.readString();
        this.messageId = parcel.readString();
        this.triggerType = parcel.readString();
    }

    public static final Creator<ReadMessageRequest>CREATOR = new Creator<ReadMessageRequest>() {
        @Override
        public ReadMessageRequest createFromParcel(Parcel source) {
            return new ReadMessageRequest(source);
        }

        @Override
        public ReadMessageRequest[] newArray(int size) {
            return new ReadMessageRequest[size];
        }
    };


    public String getIdentifierCode() {
        return identifierCode;
    }

    public void setIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    /**
     * Changes this instance rather than copying it, so new
     * ReadMessageRequest().withMessageId(id).withTriggerType(t) changes the object the caller
     * already holds.
     */
    public ReadMessageRequest withIdentifierCode(String identifierCode) {
        this.identifierCode = identifierCode;
        return this;
    }

    public ReadMessageRequest withMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public ReadMessageRequest withTriggerType(String triggerType) {
        this.triggerType = triggerType;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

}
