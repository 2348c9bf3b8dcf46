/*
 * Holds one promotional event for the main page and lets it travel between Android components as a
 * Parcelable. It stores an id, a banner image URL, a link URL, a title, a login-required flag, and
 * start and end dates. The four-argument constructor leaves the flag false and both dates null.
 * The dates have no setters, so in this class only the parcel constructor fills them.
 */
package com.cysario.taroko.sellerstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MainPromoEvent implements Parcelable {
    private int eventId;
    private String bannerImageUrl;
    private String linkUrl;
    private String title;
    private boolean mustLogin;
    private String startDate;
    private String endDate;

    public MainPromoEvent() {
    }

    public MainPromoEvent(int eventId, String bannerImageUrl, String linkUrl, String title) {
        this.eventId = eventId;
        this.bannerImageUrl = bannerImageUrl;
        this.linkUrl = linkUrl;
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes seven fields in a fixed order, with the flag as one byte (1 true, 0 false); the
        // parcel constructor must mirror this order exactly.
        dest.writeInt(this.eventId);
        dest.writeString(this.bannerImageUrl);
        dest.writeString(this.linkUrl);
        dest.writeString(this.title);
        dest.writeByte(this.mustLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    protected MainPromoEvent(Parcel in) {
        // Reads in writeToParcel's order; a nonzero byte means mustLogin is true.
        this.eventId = in.readInt();
        this.bannerImageUrl = in.readString();
        this.linkUrl = in.readString();
        this.title = in.readString();
        this.mustLogin = in.readByte() != 0;
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    public static final Creator<MainPromoEvent> CREATOR = new Creator<MainPromoEvent>() {
        @Override
        public MainPromoEvent createFromParcel(Parcel source) {
            return new MainPromoEvent(source);
        }

        @Override
        public MainPromoEvent[] newArray(int size) {
            return new MainPromoEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMustLogin() {
        return mustLogin;
    }

    public void setMustLogin(boolean mustLogin) {
        this.mustLogin = mustLogin;
    }

    public String getStartDate(){
        return startDate;
    }

    public String getEndDate(){
        return endDate;
    }

    @Override
    public String toString() {
        // The start and end dates are not included in this text.
        return "MainPromoEvent{" +
                "eventId=" + eventId +
                ", bannerImageUrl='" + bannerImageUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", title='" + title + '\'' +
                ", mustLogin='" + mustLogin + '\'' +
                '}';
    }
}
