/*
 * Holds a response whose data field Gson fills with AdsInfo entries of image, url and title
 * strings. The response and each entry are Parcelable, and entries are written and read field by
 * field in one fixed order.
 */
package com.cysario.taroko.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LunchAdsResponse extends BaseCmdResponse {

    @Expose
    @SerializedName("data")
    private List<AdsInfo> data;

    public List<AdsInfo> getData() {
        return data;
    }

    public void setData(List<AdsInfo> data) {
        this.data = data;
    }


    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the list is written; the Parcel constructor rebuilds it through AdsInfo.CREATOR,
        // and a null list comes back as null.
        out.writeTypedList(data);
    }

    /**
     * Android calls this static CREATOR to rebuild the response from a parcel; it delegates to the
     * private Parcel constructor.
     */
    public static final Creator<LunchAdsResponse> CREATOR = new Creator<LunchAdsResponse>() {

        @Override
        public LunchAdsResponse createFromParcel(Parcel in) {
            return new LunchAdsResponse(in);
        }

        @Override
        public LunchAdsResponse[] newArray(int size) {
            return new LunchAdsResponse[size];
        }
    };

    private LunchAdsResponse(Parcel in) {
        data = in.createTypedArrayList(AdsInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class AdsInfo implements Parcelable {

        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("title")
        @Expose
        private String title;

        /**
         * Reads image, url and title in the order writeToParcel writes them; reordering either
         * side swaps values between fields.
         */
        protected AdsInfo(Parcel in) {
            image = in.readString();
            url = in.readString();
            title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(image);
            out.writeString(url);
            out.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AdsInfo> CREATOR = new Creator<AdsInfo>() {
            @Override
            public AdsInfo createFromParcel(Parcel in) {
                return new AdsInfo(in);
            }

            @Override
            public AdsInfo[] newArray(int size) {
                return new AdsInfo[size];
            }
        };

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * title has a getter but no setter, so only Gson or the parcel constructor sets it.
         */
        public String getTitle() {
            return title;
        }

    }

}
