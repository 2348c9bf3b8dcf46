/*
 * Groups one cover banner with a list of small logos and parcels both. Each element's encoding is
 * delegated to CoverBannerData and SmallLogoData. Instances come from the builder, the empty
 * constructor or a parcel.
 */
package com.cysario.taroko.sellerstore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PrizeDrawEventList implements Parcelable {
    private CoverBannerData coverBannerData;
    private ArrayList<SmallLogoData> smallLogoData; // 小 logo 資訊

    private PrizeDrawEventList(Builder builder) {
        setCoverBannerData(builder.coverBannerData);
        setSmallLogoData(builder.smallLogoData);
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedObject writes either a null marker or the banner itself. writeTypedList writes
        // a count followed by each logo, so the reader can rebuild the banner and list element by
        // element.
        dest.writeTypedObject(this.coverBannerData, flags);
        dest.writeTypedList(this.smallLogoData);
    }

    public PrizeDrawEventList() {
    }

    protected PrizeDrawEventList(Parcel in) {
        // Must read the banner first and the list second, matching writeToParcel; each element is
        // rebuilt through its class's CREATOR.
        this.coverBannerData = in.readTypedObject(CoverBannerData.CREATOR);
        this.smallLogoData = in.createTypedArrayList(SmallLogoData.CREATOR);
    }

    public static final Creator<PrizeDrawEventList> CREATOR = new Creator<PrizeDrawEventList>() {
        @Override
        public PrizeDrawEventList createFromParcel(Parcel source) {
            return new PrizeDrawEventList(source);
        }

        @Override
        public PrizeDrawEventList[] newArray(int size) {
            return new PrizeDrawEventList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public CoverBannerData getCoverBannerData() {
        return coverBannerData;
    }

    public void setCoverBannerData(CoverBannerData coverBannerData) {
        this.coverBannerData = coverBannerData;
    }

    public ArrayList<SmallLogoData> getSmallLogoData() {
        return smallLogoData;
    }

    public void setSmallLogoData(ArrayList<SmallLogoData> smallLogoData) {
        this.smallLogoData = smallLogoData;
    }

    /**
     * Fluent builder holding the two values until build(); the list is kept by reference, so later
     * changes to the passed list show in the built object.
     */
    public static final class Builder {
        private CoverBannerData coverBannerData;
        private ArrayList<SmallLogoData> smallLogoData;

        private Builder() {
        }

        public Builder withCoverBannerData(CoverBannerData val) {
            coverBannerData = val;
            return this;
        }

        public Builder withSmallLogoData(ArrayList<SmallLogoData> val) {
            smallLogoData = val;
            return this;
        }

        public PrizeDrawEventList build() {
            return new PrizeDrawEventList(this);
        }
    }
}
