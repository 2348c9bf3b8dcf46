/*
 * Holds one deal record that Gson fills from JSON by the keys in @SerializedName and that Android
 * can pass between components as a Parcelable. The Parcel constructor and writeToParcel must read
 * and write the same fields in the same order, because a Parcel carries values by position with no
 * field names. CREATOR hands each incoming parcel to that constructor. Plain setters and the with
 * methods both replace fields directly; the with methods also return this, so calls can be chained
 * on one instance. Lists are kept by reference, so a caller holding a list it passed in sees later
 * changes through this object.
 */
package com.cysario.taroko.coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.SkmAvailability;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SkmPponDeal implements Parcelable {

    /**
     * Only Gson or its own setter fills this field. The all-argument constructor does not take it,
     * and the parcel layout neither writes nor reads it, so after a parcel round trip it is 0.
     */
    @Expose
    @SerializedName("dealMemberCollectCount")
    private int dealMemberCollectCount;

    @Expose
    @SerializedName("businessHourGuid")
    public String businessHourGuid;

    @Expose
    @SerializedName("apiDealName")
    public String apiDealName;

    @Expose
    @SerializedName("picUrl")
    public String picUrl;

    @Expose
    @SerializedName("appPicUrl")
    public String appPicUrl;

    /**
     * These two counts arrive as strings, unlike the int price fields, so a caller wanting a
     * number must parse them first.
     */
    @Expose
    @SerializedName("experienceDealCollectCount")
    public String experienceDealCollectCount;

    @Expose
    @SerializedName("exchangeDealCount")
    public String exchangeDealCount;

    /**
     * Starts as an empty list when the no-argument constructor is used. The all-argument
     * constructor, the setter and withSkmAvailabilities replace it with whatever list is given,
     * which may be null.
     */
    @Expose
    @SerializedName("skmAvailabilities")
    public List<SkmAvailability> skmAvailabilities = new ArrayList<>();

    @Expose
    @SerializedName("itemOrigPrice")
    public int itemOrigPrice;

    @Expose
    @SerializedName("itemPrice")
    public int itemPrice;

    @Expose
    @SerializedName("itemDefaultDailyAmount")
    public int itemDefaultDailyAmount;

    @Expose
    @SerializedName("isExperience")
    public boolean isExperience;

    @Expose
    @SerializedName("discountType")
    public int discountType;

    @Expose
    @SerializedName("discount")
    public int discount;

    @Expose
    @SerializedName("isSettlementDeal")
    private boolean isSettlementDeal;

    /**
     * Kept as the raw string received; nothing in this class parses it into a time value.
     */
    @Expose
    @SerializedName("nextSettlementTime")
    private String nextSettlementTime;

    /**
     * With this constructor the field initializers run, so skmAvailabilities starts as an empty
     * list rather than null.
     */
    public SkmPponDeal() {
    }

    /**
     * Sets every serialized field except dealMemberCollectCount, which stays 0.
     */
    public SkmPponDeal(
            String businessHourGuid,
            String apiDealName,
            String picUrl,
            String appPicUrl,
            String experienceDealCollectCount,
            String exchangeDealCount,
            List<SkmAvailability> skmAvailabilities,
            int itemOrigPrice,
            int itemPrice,
            int itemDefaultDailyAmount,
            boolean isExperience,
            int discountType,
            int discount,
            boolean isSettlementDeal,
            String nextSettlementTime) {
        this.businessHourGuid = businessHourGuid;
        this.apiDealName = apiDealName;
        this.picUrl = picUrl;
        this.appPicUrl = appPicUrl;
        this.experienceDealCollectCount = experienceDealCollectCount;
        this.exchangeDealCount = exchangeDealCount;
        this.skmAvailabilities = skmAvailabilities;
        this.itemOrigPrice = itemOrigPrice;
        this.itemPrice = itemPrice;
        this.itemDefaultDailyAmount = itemDefaultDailyAmount;
        this.isExperience = isExperience;
        this.discountType = discountType;
        this.discount = discount;
        this.isSettlementDeal = isSettlementDeal;
        this.nextSettlementTime = nextSettlementTime;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. For example, if a new int were
     * written before itemOrigPrice but not read here, itemOrigPrice would receive that int and
     * every later field would shift by one slot.
     */
    protected SkmPponDeal(Parcel in) {
        businessHourGuid = in.readString();
        apiDealName = in.readString();
        picUrl = in.readString();
        appPicUrl = in.readString();
        experienceDealCollectCount = in.readString();
        exchangeDealCount = in.readString();
        // A list written as null by writeTypedList comes back as null here. After unparcelling,
        // skmAvailabilities can therefore be null even though it normally starts empty.
        skmAvailabilities = in.createTypedArrayList(SkmAvailability.CREATOR);
        itemOrigPrice = in.readInt();
        itemPrice = in.readInt();
        itemDefaultDailyAmount = in.readInt();
        // Booleans travel as a single byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isExperience = in.readByte() != 0;
        discountType = in.readInt();
        discount = in.readInt();
        isSettlementDeal = in.readByte() != 0;
        nextSettlementTime = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild single instances and
     * arrays of this type from a Parcel.
     */
    public static final Creator<SkmPponDeal> CREATOR = new Creator<SkmPponDeal>() {
        @Override
        public SkmPponDeal createFromParcel(Parcel in) {
            return new SkmPponDeal(in);
        }

        @Override
        public SkmPponDeal[] newArray(int size) {
            return new SkmPponDeal[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor reads. The flags are not used, since only
     * strings, ints, bytes and one typed list are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessHourGuid);
        dest.writeString(apiDealName);
        dest.writeString(picUrl);
        dest.writeString(appPicUrl);
        dest.writeString(experienceDealCollectCount);
        dest.writeString(exchangeDealCount);
        // Each element is flattened by its own writeToParcel, and a null list is recorded as such,
        // so the reader gets null back.
        dest.writeTypedList(skmAvailabilities);
        dest.writeInt(itemOrigPrice);
        dest.writeInt(itemPrice);
        dest.writeInt(itemDefaultDailyAmount);
        dest.writeByte((byte) (isExperience ? 1 : 0));
        dest.writeInt(discountType);
        dest.writeInt(discount);
        dest.writeByte((byte) (isSettlementDeal ? 1 : 0));
        dest.writeString(nextSettlementTime);
    }

    public String getBusinessHourGuid() {
        return businessHourGuid;
    }

    public void setBusinessHourGuid(String businessHourGuid) {
        this.businessHourGuid = businessHourGuid;
    }

    public String getApiDealName() {
        return apiDealName;
    }

    public void setApiDealName(String apiDealName) {
        this.apiDealName = apiDealName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAppPicUrl() {
        return appPicUrl;
    }

    public void setAppPicUrl(String appPicUrl) {
        this.appPicUrl = appPicUrl;
    }

    public String getExperienceDealCollectCount() {
        return experienceDealCollectCount;
    }

    public void setExperienceDealCollectCount(String experienceDealCollectCount) {
        this.experienceDealCollectCount = experienceDealCollectCount;
    }

    public String getExchangeDealCount() {
        return exchangeDealCount;
    }

    public void setExchangeDealCount(String exchangeDealCount) {
        this.exchangeDealCount = exchangeDealCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * deal.
     */
    public List<SkmAvailability> getSkmAvailabilities() {
        return skmAvailabilities;
    }

    public void setSkmAvailabilities(List<SkmAvailability> skmAvailabilities) {
        this.skmAvailabilities = skmAvailabilities;
    }

    public int getItemOrigPrice() {
        return itemOrigPrice;
    }

    public void setItemOrigPrice(int itemOrigPrice) {
        this.itemOrigPrice = itemOrigPrice;
    }

    public int getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getItemDefaultDailyAmount() {
        return itemDefaultDailyAmount;
    }

    public void setItemDefaultDailyAmount(int itemDefaultDailyAmount) {
        this.itemDefaultDailyAmount = itemDefaultDailyAmount;
    }

    public boolean isExperience() {
        return isExperience;
    }

    /**
     * Writes the same field as setExperience; the two setters have the same effect.
     */
    public void setIsExperience(boolean experience) {
        isExperience = experience;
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

    public boolean isSettlementDeal() {
        return isSettlementDeal;
    }

    /**
     * Writes the same field as setSettlementDeal; the two setters have the same effect.
     */
    public void setIsSettlementDeal(boolean settlementDeal) {
        isSettlementDeal = settlementDeal;
    }

    public String getNextSettlementTime() {
        return nextSettlementTime;
    }

    public void setNextSettlementTime(String nextSettlementTime) {
        this.nextSettlementTime = nextSettlementTime;
    }

    /**
     * Same effect as setIsExperience.
     */
    public void setExperience(boolean experience) {
        isExperience = experience;
    }

    /**
     * Same effect as setIsSettlementDeal.
     */
    public void setSettlementDeal(boolean settlementDeal) {
        isSettlementDeal = settlementDeal;
    }

    public int getDealMemberCollectCount() {
        return dealMemberCollectCount;
    }

    public void setDealMemberCollectCount(int dealMemberCollectCount) {
        this.dealMemberCollectCount = dealMemberCollectCount;
    }

    /**
     * Changes this instance and returns it rather than a copy, so new
     * SkmPponDeal().withApiDealName(n).withItemPrice(p) yields one object holding both values.
     * discountType, discount, isSettlementDeal, nextSettlementTime and dealMemberCollectCount have
     * no with method and need the plain setters.
     */
    public SkmPponDeal withBusinessHourGuid(String businessHourGuid) {
        this.businessHourGuid = businessHourGuid;
        return this;
    }

    public SkmPponDeal withApiDealName(String apiDealName) {
        this.apiDealName = apiDealName;
        return this;
    }

    public SkmPponDeal withPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public SkmPponDeal withAppPicUrl(String appPicUrl) {
        this.appPicUrl = appPicUrl;
        return this;
    }

    public SkmPponDeal withExperienceDealCollectCount(String experienceDealCollectCount) {
        this.experienceDealCollectCount = experienceDealCollectCount;
        return this;
    }

    public SkmPponDeal withExchangeDealCount(String exchangeDealCount) {
        this.exchangeDealCount = exchangeDealCount;
        return this;
    }

    /**
     * Stores the given list by reference, null included.
     */
    public SkmPponDeal withSkmAvailabilities(List<SkmAvailability> skmAvailabilities) {
        this.skmAvailabilities = skmAvailabilities;
        return this;
    }

    public SkmPponDeal withItemOrigPrice(int itemOrigPrice) {
        this.itemOrigPrice = itemOrigPrice;
        return this;
    }

    public SkmPponDeal withItemPrice(int itemPrice) {
        this.itemPrice = itemPrice;
        return this;
    }

    public SkmPponDeal withItemDefaultDailyAmount(int itemDefaultDailyAmount) {
        this.itemDefaultDailyAmount = itemDefaultDailyAmount;
        return this;
    }

    /**
     * Writes the same field as setIsExperience and setExperience, then returns this for further
     * chaining.
     */
    public SkmPponDeal withIsExperience(boolean experience) {
        isExperience = experience;
        return this;
    }
}
