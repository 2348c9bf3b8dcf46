/*
 * Holds one small logo's image, link and subject strings and parcels them, so PrizeDrawEventList
 * can rebuild its logo list element by element.
 */
package com.cysario.taroko.sellerstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SmallLogoData implements Parcelable {
    private String img;
    private String url;
    private String subject;

    public SmallLogoData() {
    }

    public SmallLogoData(String img, String url, String subject) {
        this.img = img;
        this.url = url;
        this.subject = subject;
    }

    protected SmallLogoData(Parcel parcel) {
        // Reads img, url and subject in writeToParcel's order; changing one side without the other
        // shifts every value into the wrong field.
        img = parcel.readString();
        url = parcel.readString();
        subject = parcel.readString();
    }

    public static final Creator<SmallLogoData> CREATOR = new Creator<SmallLogoData>() {
        @Override
        public SmallLogoData createFromParcel(Parcel source) {
            return new SmallLogoData(source);
        }

        @Override
        public SmallLogoData[] newArray(int size) {
            return new SmallLogoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings in a fixed order; a null string is written as a null marker and
        // read back as null.
        dest.writeString(img);
        dest.writeString(url);
        dest.writeString(subject);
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // The subject is not part of this text, only img and url.
        return "SmallLogoData{" +
                "img='" + img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
