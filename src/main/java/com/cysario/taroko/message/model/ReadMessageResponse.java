/*
 * Holds the reply to both the ReadMessage and ReadMessages calls: a single IsSuccess payload in
 * the public data field, on top of BaseCmdResponse.
 */
package com.cysario.taroko.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;

public class ReadMessageResponse extends BaseCmdResponse {

    public ReadMessageResponse(){}

    public IsSuccess data;


    public  ReadMessageResponse(IsSuccess data){
        this.data = data;
    }

    /**
     * Reads data with the IsSuccess class loader, matching the single writeParcelable call in
     * writeToParcel; data is the only value this class puts into the parcel.
     */
    private ReadMessageResponse(Parcel in) {
       this.data = in.readParcelable(IsSuccess.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReadMessageResponse>CREATOR = new Parcelable.Creator<ReadMessageResponse>() {
        @Override
        public ReadMessageResponse createFromParcel(Parcel source) {
            return new ReadMessageResponse(source);
        }

        @Override
        public ReadMessageResponse[] newArray(int size) {
            return new ReadMessageResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.data,i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null data into the text null, so toString prints "data: null"
        // instead of throwing.
        return String.format("data: %s",String.valueOf(data));
    }

    public IsSuccess getData() {
        return data;
    }

    public void setData(IsSuccess data) {
        this.data = data;
    }
}
