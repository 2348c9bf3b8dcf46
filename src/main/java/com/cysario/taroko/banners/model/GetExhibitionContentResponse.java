/*
 * Models the reply to the exhibition content request: a base command response whose data field
 * holds one ExContent, which in turn nests featured products, per-category product lists and
 * activity banners. Gson fills the tree from JSON keys given by @SerializedName, and each level is
 * also Parcelable, delegating nested objects and lists to their own CREATOR so that a whole
 * response can be written to and rebuilt from a Parcel. GetExhibitionContentApi passes the parsed
 * response to its listeners.
 */
package com.cysario.taroko.banners.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.cysario.taroko.product.model.Product;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetExhibitionContentResponse extends BaseCmdResponse {



    /**
     * Stays null when the JSON has no data key.
     */
    @Expose
    @SerializedName("data")
    ExContent data;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only data is written to the parcel; writeParcelable records ExContent's class name before
     * its fields, which is why the reader must be given a class loader that can find ExContent. A
     * null data is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    /**
     * Private, so outside code obtains instances through CREATOR rather than calling this
     * directly.
     */
    private GetExhibitionContentResponse(Parcel in) {

        data = in.readParcelable(GetExhibitionContentResponse.class.getClassLoader());
    }

    public static final Creator<GetExhibitionContentResponse> CREATOR = new Creator<GetExhibitionContentResponse>() {
        @Override
        public GetExhibitionContentResponse createFromParcel(Parcel in) {
            return new GetExhibitionContentResponse(in);
        }

        @Override
        public GetExhibitionContentResponse[] newArray(int size) {
            return new GetExhibitionContentResponse[size];
        }
    };

    public ExContent getData() {
        return data;
    }

    public void setData(ExContent data) {
        this.data = data;
    }

    /**
     * Payload of one exhibition: display texts, the event type and URL, dates, location, and three
     * nested lists.
     */
    public static class  ExContent implements Parcelable{

        @Expose
        @SerializedName("exhibitionName")
        private String exhibitionName;
        @Expose
        @SerializedName("mainBanner")
        private String mainBanner;
        @Expose
        @SerializedName("content")
        private String content;
        @Expose
        @SerializedName("rules")
        private String rules;
        @Expose
        @SerializedName("eventType")
        private int eventType;
        @Expose
        @SerializedName("eventUrl")
        private String eventUrl;
        /**
         * topDeals and each CategoryDeals' deals use Product.CREATOR when parceled, so Product
         * must stay Parcelable with a public CREATOR.
         */
        @Expose
        @SerializedName("topDeals")
        private List<Product> topDeals;
        @Expose
        @SerializedName("categoryDeals")
        private List<CategoryDeals> categoryDeals;
        @Expose
        @SerializedName("activities")
        private List<Activities> activities;
        @Expose
        @SerializedName("startDate")
        private String startDate;

        @Expose
        @SerializedName("endDate")
        private String endDate;
        @Expose
        @SerializedName("location")
        private String location;

        /**
         * Reads the twelve fields in write order: four Strings, one int, one String, three typed
         * lists, then three Strings. createTypedArrayList returns null where writeTypedList was
         * given a null list, so a list missing from the JSON stays null rather than becoming
         * empty.
         */
        protected ExContent(Parcel in) {
            exhibitionName = in.readString();
            mainBanner = in.readString();
            content = in.readString();
            rules = in.readString();
            eventType = in.readInt();
            eventUrl = in.readString();
            topDeals = in.createTypedArrayList(Product.CREATOR);
            categoryDeals = in.createTypedArrayList(CategoryDeals.CREATOR);
            activities = in.createTypedArrayList(Activities.CREATOR);
            startDate = in.readString();
            endDate = in.readString();
            location = in.readString();
        }

        /**
         * Public empty constructor lets code build the content by hand with the setters.
         */
        public ExContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must mirror the Parcel constructor field for field; each list element is written by that
         * element's own writeToParcel, so layout changes in Product, CategoryDeals or Activities
         * also change this parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(exhibitionName);
            dest.writeString(mainBanner);
            dest.writeString(content);
            dest.writeString(rules);
            dest.writeInt(eventType);
            dest.writeString(eventUrl);
            dest.writeTypedList(topDeals);
            dest.writeTypedList(categoryDeals);
            dest.writeTypedList(activities);
            dest.writeString(startDate);
            dest.writeString(endDate);
            dest.writeString(location);
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getExhibitionName() {
            return exhibitionName;
        }

        public void setExhibitionName(String exhibitionName) {
            this.exhibitionName = exhibitionName;
        }

        public String getMainBanner() {
            return mainBanner;
        }

        public void setMainBanner(String mainBanner) {
            this.mainBanner = mainBanner;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public String getEventUrl() {
            return eventUrl;
        }

        public void setEventUrl(String eventUrl) {
            this.eventUrl = eventUrl;
        }

        /**
         * Returns the stored list itself, so changes made by the caller are seen by this object.
         */
        public List<Product> getTopDeals() {
            return topDeals;
        }

        public void setTopDeals(List<Product> topDeals) {
            this.topDeals = topDeals;
        }

        public List<CategoryDeals> getCategoryDeals() {
            return categoryDeals;
        }

        public void setCategoryDeals(List<CategoryDeals> categoryDeals) {
            this.categoryDeals = categoryDeals;
        }

        public List<Activities> getActivities() {
            return activities;
        }

        public void setActivities(List<Activities> activities) {
            this.activities = activities;
        }

        public static final Creator<ExContent> CREATOR = new Creator<ExContent>() {
            @Override
            public ExContent createFromParcel(Parcel in) {
                return new ExContent(in);
            }

            @Override
            public ExContent[] newArray(int size) {
                return new ExContent[size];
            }
        };
    }

    /**
     * One activity banner: an image URL, a target URL, and a login flag kept as the raw JSON
     * string.
     */
    public static class Activities implements Parcelable{

        @Expose
        @SerializedName("bannerUrl")
        private String bannerUrl;
        @Expose
        @SerializedName("activityUrl")
        private String activityUrl;
        /**
         * Kept as a String because that is how it is bound from JSON and parceled; getIsRsvLogin
         * converts it.
         */
        @Expose
        @SerializedName("isRsvLogin")
        private String isRsvLogin;

        /**
         * Strings are read in the order bannerUrl, activityUrl, isRsvLogin, matching
         * writeToParcel.
         */
        protected Activities(Parcel in) {
            bannerUrl = in.readString();
            activityUrl = in.readString();
            isRsvLogin = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bannerUrl);
            dest.writeString(activityUrl);
            dest.writeString(isRsvLogin);
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        /**
         * True only for the exact lowercase string "true": "true" gives true, while "True", "1",
         * an empty string or a missing value (null) all give false; never returns null despite the
         * boxed Boolean type.
         */
        public Boolean getIsRsvLogin() {
            return "true".equals(isRsvLogin);
        }

        public void setIsRsvLogin(String isRsvLogin) {
            this.isRsvLogin = isRsvLogin;
        }

        public static final Creator<Activities> CREATOR = new Creator<Activities>() {
            @Override
            public Activities createFromParcel(Parcel in) {
                return new Activities(in);
            }

            @Override
            public Activities[] newArray(int size) {
                return new Activities[size];
            }
        };
    }

    /**
     * Named group of products shown under one category.
     */
    public static class  CategoryDeals implements Parcelable{

        @Expose
        @SerializedName("categoryName")
        private String categoryName;
        @Expose
        @SerializedName("deals")
        private List<Product> deals;

        /**
         * Leaves deals null until setDeals is called; writeTypedList then writes the null marker
         * and the Parcel constructor reads deals back as null.
         */
        public CategoryDeals(String categoryName){
            this.categoryName = categoryName;
        }
        /**
         * Reads categoryName, then the product list through Product.CREATOR, the same order
         * writeToParcel uses.
         */
        protected CategoryDeals(Parcel in) {
            categoryName = in.readString();
            deals = in.createTypedArrayList(Product.CREATOR);
        }

        public static final Creator<CategoryDeals> CREATOR = new Creator<CategoryDeals>() {
            @Override
            public CategoryDeals createFromParcel(Parcel in) {
                return new CategoryDeals(in);
            }

            @Override
            public CategoryDeals[] newArray(int size) {
                return new CategoryDeals[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(categoryName);
            dest.writeTypedList(deals);
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<Product> getDeals() {
            return deals;
        }

        public void setDeals(List<Product> deals) {
            this.deals = deals;
        }
    }

}
