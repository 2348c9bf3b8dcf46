/*
 * Reply to the exhibition events request: a base command response whose data is a list of
 * ExhibitionEvent entries, filled by Gson from the data key and parcelable as a typed list.
 */
package com.cysario.taroko.banners.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetExhibitionEventsResponse extends BaseCmdResponse {

    @Expose
    @SerializedName("data")
    private List<ExhibitionEvent> data;

    public List<ExhibitionEvent> getData() {
        return data;
    }

    public void setData(List<ExhibitionEvent> data) {
        this.data = data;
    }
        /**
         * Only the list is parceled; each entry is written by ExhibitionEvent.writeToParcel, and a
         * null list is written as the null marker that the Parcel constructor reads back as null
         * through ExhibitionEvent.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(data);
        }

    private GetExhibitionEventsResponse(Parcel in) {
        data = in.createTypedArrayList(ExhibitionEvent.CREATOR);
    }

    public static final Creator<GetExhibitionEventsResponse> CREATOR = new Creator<GetExhibitionEventsResponse>() {
        @Override
        public GetExhibitionEventsResponse createFromParcel(Parcel in) {
            return new GetExhibitionEventsResponse(in);
        }

        @Override
        public GetExhibitionEventsResponse[] newArray(int size) {
            return new GetExhibitionEventsResponse[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

}
