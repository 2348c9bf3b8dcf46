/*
 * Holds a cover banner's image and link strings and lets them travel between Android components as
 * a Parcelable.
 */
package com.cysario.taroko.sellerstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoverBannerData implements Parcelable {
    private String img;
    private String url;

    public CoverBannerData() {
    }

    public CoverBannerData(String img, String url) {
        this.img = img;
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes img then url; the parcel constructor must read them in this same order, or the
        // two values swap.
        dest.writeString(img);
        dest.writeString(url);
    }

    protected CoverBannerData(Parcel parcel) {
        img = parcel.readString();
        url = parcel.readString();
    }

    /**
     * Rebuilds instances from a parcel; PrizeDrawEventList passes it to readTypedObject for its
     * banner. newArray returns a typed array whose slots are all null.
     */
    public static final Creator<CoverBannerData> CREATOR = new Creator<CoverBannerData>() {
        @Override
        public CoverBannerData createFromParcel(Parcel source) {
            return new CoverBannerData(source);
        }

        @Override
        public CoverBannerData[] newArray(int size) {
            return new CoverBannerData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "CoverBannerData{" +
                "img='" + img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
