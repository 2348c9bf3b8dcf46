/*
 * Models one deal of a product list. Gson fills the fields from the JSON keys named in
 * @SerializedName. The Parcel constructor and writeToParcel copy every field, plus the non-JSON
 * bdmpPrice, in one fixed order: booleans go as single bytes and the two integer lists go through
 * readIntList, and CREATOR rebuilds instances from a parcel. getStartTime and getEndTime turn the
 * raw time strings into Date values through parseDealTime on every call. The nested IconInfo
 * parcels its three strings the same way and travels inside the Product parcel.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One deal in a product list (featured products, exhibition top and category deals), filled from
 * JSON by Gson and passed between components as a Parcelable.
 */
public class Product implements Parcelable {
    @Expose
    @SerializedName("bid")
    private String bid;
    @Expose
    @SerializedName("dealName")
    private String dealName;
    @Expose
    @SerializedName("miniDealName")
    private String miniDealName;
    @Expose
    @SerializedName("dealEventName")
    private String dealEventName;
    @Expose
    @SerializedName("squareImagePath")
    private String squareImagePath;
    /**
     * Gson leaves this null when the key is missing, so a Product straight from JSON may hold a
     * null list, while one rebuilt from a parcel always holds a list made by readIntList; the same
     * holds for categories.
     */
    @Expose
    @SerializedName("dealTags")
    private List<Integer> dealTags;
    @Expose
    @SerializedName("categories")
    private List<Integer> categories;
    @Expose
    @SerializedName("discountString")
    private String discountString;
    /**
     * Kept as the raw JSON text, as is dealEndTime; only the Date getters parse it.
     */
    @Expose
    @SerializedName("dealStartTime")
    private String dealStartTime;
    @Expose
    @SerializedName("dealEndTime")
    private String dealEndTime;
    @Expose
    @SerializedName("soldNum")
    private int soldNum;
    @Expose
    @SerializedName("soldNumShow")
    private int soldNumShow;
    @Expose
    @SerializedName("soldOut")
    private boolean soldOut;
    @Expose
    @SerializedName("travelPlace")
    private String travelPlace;
    @Expose
    @SerializedName("isFami")
    private boolean isFami;
    @Expose
    @SerializedName("behaviorType")
    private int behaviorType;
    @Expose
    @SerializedName("isExperience")
    private boolean isExperience;
    /**
     * Held as text, unlike the int dealMemberCollectCount, and parceled with writeString;
     * exchangeDealCount below is the same.
     */
    @Expose
    @SerializedName("experienceDealCollectCount")
    private String experienceDealCollectCount;
    @Expose
    @SerializedName("exchangeDealCount")
    private String exchangeDealCount;
    @Expose
    @SerializedName("showExchangePrice")
    private boolean showExchangePrice;
    @Expose
    @SerializedName("exchangePrice")
    private int exchangePrice;
    @Expose
    @SerializedName("seq")
    private int seq;
    @Expose
    @SerializedName("shop")
    private String shop;
    @Expose
    @SerializedName("storeName")
    private String storeName;
    /**
     * Both prices are doubles and travel through writeDouble and readDouble, so fractional values
     * come back unchanged.
     */
    @Expose
    @SerializedName("oriPrice")
    private double oriPrice;
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("discountType")
    private int discountType;
    @Expose
    @SerializedName("discount")
    private int discount;
    @Expose
    @SerializedName("isSettlementDeal")
    private boolean isSettlementDeal;
    @Expose
    @SerializedName("dealMemberCollectCount")
    private int dealMemberCollectCount;
    @Expose
    @SerializedName("isBurningEvent")
    private boolean isBurningEvent;
    @Expose
    @SerializedName("burningPoint")
    private int burningPoint;
    @Expose
    @SerializedName("buy")
    private int buy;
    @Expose
    @SerializedName("free")
    private int free;
    @Expose
    @SerializedName("isSkmpay")
    private boolean isSkmpay;
    @Expose
    @SerializedName("isCollected")
    private boolean isCollected;
    /**
     * getIconInfo returns this as is, so it is null when the JSON has no iconInfo.
     */
    @Expose
    @SerializedName("iconInfo")
    private IconInfo iconInfo;
    /**
     * Price text worked out by the list adapters; not part of the JSON.
     */
    private transient String bdmpPrice;

    /**
     * Gson can create instances through this no-argument constructor; fields absent from the JSON
     * keep Java defaults: null for strings, lists and iconInfo, 0 for numbers, false for booleans.
     */
    public Product() {
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected Product(Parcel in) {
        // The parcel carries no field names, only positions, so each read must have the same type
        // and place as its write in writeToParcel, or every later field is read from the wrong
        // bytes.
        bid = in.readString();
        dealName = in.readString();
        miniDealName = in.readString();
        dealEventName = in.readString();
        squareImagePath = in.readString();
        dealTags = readIntList(in);
        categories = readIntList(in);
        discountString = in.readString();
        dealStartTime = in.readString();
        dealEndTime = in.readString();
        soldNum = in.readInt();
        soldNumShow = in.readInt();
        // Each boolean is one byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        soldOut = in.readByte() != 0;
        travelPlace = in.readString();
        isFami = in.readByte() != 0;
        behaviorType = in.readInt();
        isExperience = in.readByte() != 0;
        experienceDealCollectCount = in.readString();
        exchangeDealCount = in.readString();
        showExchangePrice = in.readByte() != 0;
        exchangePrice = in.readInt();
        seq = in.readInt();
        shop = in.readString();
        storeName = in.readString();
        oriPrice = in.readDouble();
        price = in.readDouble();
        discountType = in.readInt();
        discount = in.readInt();
        isSettlementDeal = in.readByte() != 0;
        dealMemberCollectCount = in.readInt();
        isBurningEvent = in.readByte() != 0;
        burningPoint = in.readInt();
        buy = in.readInt();
        free = in.readInt();
        isSkmpay = in.readByte() != 0;
        isCollected = in.readByte() != 0;
        // IconInfo's class loader lets the platform find IconInfo.CREATOR; bdmpPrice, which Gson
        // skips because it is transient, still comes back as the last string.
        iconInfo = in.readParcelable(IconInfo.class.getClassLoader());        bdmpPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; a field added here must go to the same place
        // there.
        dest.writeString(bid);
        dest.writeString(dealName);
        dest.writeString(miniDealName);
        dest.writeString(dealEventName);
        dest.writeString(squareImagePath);
        // Each Integer element is written, and readIntList reads them back into a new list.
        dest.writeList(dealTags);
        dest.writeList(categories);
        dest.writeString(discountString);
        dest.writeString(dealStartTime);
        dest.writeString(dealEndTime);
        dest.writeInt(soldNum);
        dest.writeInt(soldNumShow);
        dest.writeByte((byte) (soldOut ? 1 : 0));
        dest.writeString(travelPlace);
        dest.writeByte((byte) (isFami ? 1 : 0));
        dest.writeInt(behaviorType);
        dest.writeByte((byte) (isExperience ? 1 : 0));
        dest.writeString(experienceDealCollectCount);
        dest.writeString(exchangeDealCount);
        dest.writeByte((byte) (showExchangePrice ? 1 : 0));
        dest.writeInt(exchangePrice);
        dest.writeInt(seq);
        dest.writeString(shop);
        dest.writeString(storeName);
        dest.writeDouble(oriPrice);
        dest.writeDouble(price);
        dest.writeInt(discountType);
        dest.writeInt(discount);
        dest.writeByte((byte) (isSettlementDeal ? 1 : 0));
        dest.writeInt(dealMemberCollectCount);
        dest.writeByte((byte) (isBurningEvent ? 1 : 0));
        dest.writeInt(burningPoint);
        dest.writeInt(buy);
        dest.writeInt(free);
        dest.writeByte((byte) (isSkmpay ? 1 : 0));
        dest.writeByte((byte) (isCollected ? 1 : 0));
        // Writing bdmpPrice last keeps the adapters' price text when a Product is passed between
        // components.
        dest.writeParcelable(iconInfo, flags);        dest.writeString(bdmpPrice);
    }

    /**
     * Parcel.readList adds into an existing list, so a new ArrayList is made and filled here; the
     * result is never null.
     */
    private static List<Integer> readIntList(Parcel in) {
        ArrayList<Integer> list = new ArrayList<>();
        // The Integer class loader is passed so the list elements can be restored.
        in.readList(list, Integer.class.getClassLoader());
        return list;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild a Product from a parcel,
     * including one nested in another parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            // Gives an array of nulls of the requested size; size 3 gives three empty slots.
            return new Product[size];
        }
    };

    /**
     * Deal times come as "yyyyMMdd HHmmss +0800"; the zone part is optional. Unparseable or
     * missing text gives null.
     */
    private static Date parseDealTime(String time) {
        // Missing text returns null at once instead of reaching SimpleDateFormat.parse.
        if (time == null) {
            return null;
        }
        try {
            // A new formatter per call means no instance is shared between threads, as
            // SimpleDateFormat is not thread-safe. Locale.US keeps parsing independent of the
            // device locale. Text with no zone part fails at the Z field and drops to the next
            // pattern.
            return new SimpleDateFormat("yyyyMMdd HHmmss Z", Locale.US).parse(time);
        } catch (ParseException e) {
            try {
                // Without a zone part the time is read in the device's default time zone;
                // parse(String) needs only a leading match, so text after the seconds is ignored.
                return new SimpleDateFormat("yyyyMMdd HHmmss", Locale.US).parse(time);
            } catch (ParseException e1) {
                // Text matching neither pattern ends as null, so callers cannot tell missing text
                // from malformed text.
                return null;
            }
        }
    }

    /**
     * Parses dealStartTime again on each call, so each call returns a new Date, or null.
     */
    public Date getStartTime() {
        return parseDealTime(dealStartTime);
    }

    /**
     * Same as getStartTime, for dealEndTime.
     */
    public Date getEndTime() {
        return parseDealTime(dealEndTime);
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public void setMiniDealName(String miniDealName) {
        this.miniDealName = miniDealName;
    }

    public void setDealEventName(String dealEventName) {
        this.dealEventName = dealEventName;
    }

    public String getSquareImagePath() {
        return squareImagePath;
    }

    public void setSquareImagePath(String squareImagePath) {
        this.squareImagePath = squareImagePath;
    }

    public void setDealTags(List<Integer> dealTags) {
        this.dealTags = dealTags;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public void setCategories(List<Integer> categories) {
        this.categories = categories;
    }

    public void setDiscountString(String discountString) {
        this.discountString = discountString;
    }

    public void setDealStartTime(String dealStartTime) {
        this.dealStartTime = dealStartTime;
    }

    public void setDealEndTime(String dealEndTime) {
        this.dealEndTime = dealEndTime;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setSoldNumShow(int soldNumShow) {
        this.soldNumShow = soldNumShow;
    }

    public boolean getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public void setTravelPlace(String travelPlace) {
        this.travelPlace = travelPlace;
    }

    public void setIsFami(boolean isFami) {
        this.isFami = isFami;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }

    public void setIsExperience(boolean isExperience) {
        this.isExperience = isExperience;
    }

    public void setExperienceDealCollectCount(String experienceDealCollectCount) {
        this.experienceDealCollectCount = experienceDealCollectCount;
    }

    public void setExchangeDealCount(String exchangeDealCount) {
        this.exchangeDealCount = exchangeDealCount;
    }

    public void setShowExchangePrice(boolean showExchangePrice) {
        this.showExchangePrice = showExchangePrice;
    }

    public void setExchangePrice(int exchangePrice) {
        this.exchangePrice = exchangePrice;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(double oriPrice) {
        this.oriPrice = oriPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setIsSettlementDeal(boolean isSettlementDeal) {
        this.isSettlementDeal = isSettlementDeal;
    }

    public void setDealMemberCollectCount(int dealMemberCollectCount) {
        this.dealMemberCollectCount = dealMemberCollectCount;
    }

    public boolean isBurningEvent() {
        return isBurningEvent;
    }

    public void setBurningEvent(boolean burningEvent) {
        this.isBurningEvent = burningEvent;
    }

    public int getBurningPoint() {
        return burningPoint;
    }

    public void setBurningPoint(int burningPoint) {
        this.burningPoint = burningPoint;
    }

    public int getBuy() {
        return buy;
    }

    public int getFree() {
        return free;
    }

    public boolean isSkmpay() {
        return isSkmpay;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public IconInfo getIconInfo() {
        return iconInfo;
    }

    public void setIconInfo(IconInfo iconInfo) {
        this.iconInfo = iconInfo;
    }

    /**
     * Null until setBdmpPrice is called, since Gson never fills a transient field.
     */
    public String getBdmpPrice() {
        return bdmpPrice;
    }

    public void setBdmpPrice(String bdmpPrice) {
        this.bdmpPrice = bdmpPrice;
    }

    /**
     * The tag shown on a deal card: its text, text colour and background colour ("#RRGGBB").
     */
    public static class IconInfo implements Parcelable {
        /**
         * Gson fills the three strings; nothing in this class checks the colour text format.
         */
        @Expose
        @SerializedName("iconName")
        private String iconName;
        @Expose
        @SerializedName("color")
        private String color;
        @Expose
        @SerializedName("backgroundColor")
        private String backgroundColor;

        /**
         * For building a tag in code rather than from JSON; any argument may be null.
         */
        public IconInfo(String iconName, String color, String backgroundColor) {
            this.iconName = iconName;
            this.color = color;
            this.backgroundColor = backgroundColor;
        }

        /**
         * Reads the three strings in the order writeToParcel writes them.
         */
        protected IconInfo(Parcel in) {
            iconName = in.readString();
            color = in.readString();
            backgroundColor = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iconName);
            dest.writeString(color);
            dest.writeString(backgroundColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Product and ProductDetail pass IconInfo's class loader to readParcelable so the platform
         * can find this CREATOR.
         */
        public static final Creator<IconInfo> CREATOR = new Creator<IconInfo>() {
            @Override
            public IconInfo createFromParcel(Parcel in) {
                return new IconInfo(in);
            }

            @Override
            public IconInfo[] newArray(int size) {
                return new IconInfo[size];
            }
        };

        /**
         * The getters return the stored text as is; turning a colour string into a colour is left
         * to the caller.
         */
        public String getIconName() {
            return iconName;
        }

        public String getColor() {
            return color;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }
    }
}
