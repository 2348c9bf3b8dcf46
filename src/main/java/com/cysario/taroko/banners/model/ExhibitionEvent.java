/*
 * Holds one exhibition banner entry as decoded from JSON by Gson, with each field bound to a JSON
 * key through @SerializedName, and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor move the same eight fields in the same order, and
 * GetExhibitionEventsResponse reuses CREATOR to rebuild whole lists of these entries.
 */
package com.cysario.taroko.banners.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExhibitionEvent implements Parcelable {
    @Expose
    @SerializedName("exhibitionEventId")
    int exhibitionEventId;
    @Expose
    @SerializedName("bannerImgUrl")
    String bannerImgUrl;
    @Expose
    @SerializedName("eventType")
    int eventType;
    @Expose
    @SerializedName("dealCount")
    int dealCount;
    @Expose
    @SerializedName("eventUrl")
    String eventUrl;
    @Expose
    @SerializedName("exhibitionEventName")
    String exhibitionEventName;

    /**
     * startDate and endDate are private and have getters but no setters, so in the shown code they
     * are filled only by JSON decoding or by the Parcel constructor.
     */
    @Expose
    @SerializedName("startDate")
    private String startDate;

    @Expose
    @SerializedName("endDate")
    private String endDate;

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, String, int, int, then
     * four Strings; moving or inserting a field on one side only would shift every later read onto
     * the wrong value.
     */
    protected ExhibitionEvent(Parcel in) {
        exhibitionEventId = in.readInt();
        bannerImgUrl = in.readString();
        eventType = in.readInt();
        dealCount = in.readInt();
        eventUrl = in.readString();
        exhibitionEventName = in.readString();
        startDate = in.readString();
        endDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(exhibitionEventId);
        dest.writeString(bannerImgUrl);
        dest.writeInt(eventType);
        dest.writeInt(dealCount);
        dest.writeString(eventUrl);
        dest.writeString(exhibitionEventName);
        dest.writeString(startDate);
        dest.writeString(endDate);
    }

    public static final Parcelable.Creator<ExhibitionEvent> CREATOR = new Parcelable.Creator<ExhibitionEvent>() {
        @Override
        public ExhibitionEvent createFromParcel(Parcel in) {
            return new ExhibitionEvent(in);
        }

        @Override
        public ExhibitionEvent[] newArray(int size) {
            return new ExhibitionEvent[size];
        }
    };

    public String getExhibitionEventName() {
        return exhibitionEventName;
    }

    public void setExhibitionEventName(String exhibitionEventName) {
        this.exhibitionEventName = exhibitionEventName;
    }

    /**
     * Empty constructor lets an instance be created blank and filled through the setters.
     */
    public ExhibitionEvent() {
    }

    public int getExhibitionEventId() {
        return exhibitionEventId;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public int getEventType() {
        return eventType;
    }

    public int getDealCount() {
        return dealCount;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    /**
     * Static accessor that returns the same CREATOR instance as the public field.
     */
    public static Creator<ExhibitionEvent> getCREATOR() {
        return CREATOR;
    }

    public void setExhibitionEventId(int exhibitionEventId) {
        this.exhibitionEventId = exhibitionEventId;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

}
