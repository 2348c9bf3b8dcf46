/*
 * Holds the RemoveMessage reply, a MessageIds payload in the public data field on top of
 * BaseCmdResponse, and moves that payload through a Parcel.
 */
package com.cysario.taroko.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;

public class RemoveMessageResponse extends BaseCmdResponse {

    public RemoveMessageResponse(){}
    public RemoveMessageResponse(MessageIds data){
        this.data = data;
    }

    public MessageIds data;


    /**
     * Private because only CREATOR builds from a Parcel; reads data with the MessageIds class
     * loader, in the one-field layout that writeToParcel produces.
     */
    private RemoveMessageResponse(Parcel in){
        this.data = in.readParcelable(MessageIds.class.getClassLoader());
    }


    public static final Parcelable.Creator<RemoveMessageResponse>CREATOR = new Parcelable.Creator<RemoveMessageResponse>() {
        @Override
        public RemoveMessageResponse createFromParcel(Parcel source) {
            return new RemoveMessageResponse(source);
        }

        @Override
        public RemoveMessageResponse[] newArray(int size) {
            return new RemoveMessageResponse[size];
        }
    };


    /**
     * Passes the flags on so the nested MessageIds is written with the same parcelable flags.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.data,i);
    }

    public MessageIds getData() {
        return data;
    }

    public void setData (MessageIds data){ this.data = data; }

    @Override
    public int describeContents() {
        return 0;
    }
}
