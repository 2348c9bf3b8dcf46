/*
 * Describes one activity entry: id, title, description, store, dates, image and link URLs,
 * location and a login flag. It can be built through a fluent builder or restored from an Android
 * Parcel. The builder passes its values through the setters in the private constructor. The parcel
 * path writes and reads twelve fields in one fixed sequence. Start and end dates have only getters
 * and are absent from the builder, so in this class only the parcel constructor fills them.
 */
package com.cysario.taroko.sellerstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LatestActivity implements Parcelable {
    private int activityId;
    private String activityTitle;
    private String activityDescription;
    private String storeName;
    private String storeFloor;
    private String date;
    private String imageUrl;
    private String linkUrl;
    private boolean mustLogin;
    private String actLocation;
    private String startDate;
    private String endDate;


    /**
     * Copies each builder value through the matching setter; start and end dates are not part of
     * the builder, so they stay null on a built instance.
     */
    private LatestActivity(Builder builder) {
        setActivityId(builder.activityId);
        setActivityTitle(builder.activityTitle);
        setActivityDescription(builder.activityDescription);
        setStoreName(builder.storeName);
        setStoreFloor(builder.storeFloor);
        setDate(builder.date);
        setImageUrl(builder.imageUrl);
        setLinkUrl(builder.linkUrl);
        setMustLogin(builder.mustLogin);
        setActLocation(builder.actLocation);
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the parcel constructor reads in exactly this sequence, with startDate and
        // endDate written before actLocation, so a new field must go in at the same place on both
        // sides. The boolean is sent as one byte, 1 for true and 0 for false.
        dest.writeInt(this.activityId);
        dest.writeString(this.activityTitle);
        dest.writeString(this.activityDescription);
        dest.writeString(this.storeName);
        dest.writeString(this.storeFloor);
        dest.writeString(this.date);
        dest.writeString(this.imageUrl);
        dest.writeString(this.linkUrl);
        dest.writeByte(this.mustLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.actLocation);
    }

    /**
     * Empty instance with Java defaults: id 0, mustLogin false and every string null.
     */
    public LatestActivity() {
    }

    protected LatestActivity(Parcel in) {
        // Reads in writeToParcel's order; any nonzero byte counts as mustLogin true.
        this.activityId = in.readInt();
        this.activityTitle = in.readString();
        this.activityDescription = in.readString();
        this.storeName = in.readString();
        this.storeFloor = in.readString();
        this.date = in.readString();
        this.imageUrl = in.readString();
        this.linkUrl = in.readString();
        this.mustLogin = in.readByte() != 0;
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.actLocation = in.readString();
    }

    /**
     * Used by Android's Parcelable machinery to rebuild instances written by writeToParcel.
     */
    public static final Creator<LatestActivity> CREATOR = new Creator<LatestActivity>() {
        @Override
        public LatestActivity createFromParcel(Parcel source) {
            return new LatestActivity(source);
        }

        @Override
        public LatestActivity[] newArray(int size) {
            return new LatestActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStartDate(){
        return startDate;
    }

    public String getEndDate(){
        return endDate;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreFloor() {
        return storeFloor;
    }

    public void setStoreFloor(String storeFloor) {
        this.storeFloor = storeFloor;
    }

    public String getActLocation() {
        return actLocation;
    }

    public void setActLocation(String actLocation) {
        this.actLocation = actLocation;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isMustLogin() {
        return mustLogin;
    }

    public void setMustLogin(boolean mustLogin) {
        this.mustLogin = mustLogin;
    }

    @Override
    public String toString() {
        // Lists the id, texts, store, URLs and login flag; the dates and location are not included
        // in this text.
        return "LatestActivity{" +
                "activityId=" + activityId +
                ", activityTitle='" + activityTitle + '\'' +
                ", activityDescription='" + activityDescription + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeFloor='" + storeFloor + '\'' +
                ", date='" + date + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", mustLogin='" + mustLogin + '\'' +
                '}';
    }

    /**
     * Fluent builder: each with-method stores one value and returns the same builder, so calls
     * chain and the last call for a field wins. For example,
     * newBuilder().withActivityId(3).withActivityId(5).build() gives id 5. A field never set keeps
     * its Java default.
     */
    public static final class Builder {
        private int activityId;
        private String activityTitle;
        private String activityDescription;
        private String storeName;
        private String storeFloor;
        private String date;
        private String imageUrl;
        private String linkUrl;
        private boolean mustLogin;
        /**
         * No with-method assigns actLocation, so it stays null and build() passes null to
         * setActLocation.
         */
        private String actLocation;

        private Builder() {
        }

        public Builder withActivityId(int val) {
            activityId = val;
            return this;
        }

        public Builder withActivityTitle(String val) {
            activityTitle = val;
            return this;
        }


        public Builder withActivityDescription(String val) {
            activityDescription = val;
            return this;
        }


        public Builder withStoreName(String val) {
            storeName = val;
            return this;
        }


        public Builder withStoreFloor(String val) {
            storeFloor = val;
            return this;
        }


        public Builder withDate(String val) {
            date = val;
            return this;
        }


        public Builder withImageUrl(String val) {
            imageUrl = val;
            return this;
        }


        public Builder withLinkUrl(String val) {
            linkUrl = val;
            return this;
        }


        public Builder withMustLogin(boolean val) {
            mustLogin = val;
            return this;
        }


        /**
         * Each call creates a new LatestActivity from the builder's current values, so one builder
         * can produce several instances.
         */
        public LatestActivity build() {
            return new LatestActivity(this);
        }
    }
}
