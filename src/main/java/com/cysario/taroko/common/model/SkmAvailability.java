/*
 * Holds one record of where an item is available: seller, shop, brand counter, floor, store and
 * navigation details. Gson fills it from JSON through the annotated fields, and Android passes it
 * between components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, because a Parcel stores values by position and not by name. Values
 * can be set through the constructors, the get/set pairs, or the chaining with* methods, which all
 * change this same instance.
 */
package com.cysario.taroko.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SkmAvailability implements Parcelable {
    /* region SkmAvailability */
    @Expose
    @SerializedName("bid")
    public String bid;

    @Expose
    @SerializedName("sellerGuid")
    public String sellerGuid;

    @Expose
    @SerializedName("sellerName")
    public String sellerName;

    /**
     * A primitive int, so a JSON record without this key leaves it at 0, not null.
     */
    @Expose
    @SerializedName("shopCode")
    public int shopCode;

    @Expose
    @SerializedName("shopName")
    public String shopName;

    @Expose
    @SerializedName("brandCounterCode")
    public String brandCounterCode;

    @Expose
    @SerializedName("brandCounterName")
    public String brandCounterName;

    @Expose
    @SerializedName("floor")
    public String floor;

    @Expose
    @SerializedName("storeDisplayName")
    public String storeDisplayName;

    @Expose
    @SerializedName("storeGuid")
    public String storeGuid;

    @Expose
    @SerializedName("brandGuid")
    public String brandGuid;

    @Expose
    @SerializedName("navigationLink")
    public String navigationLink;

    /**
     * A primitive boolean, so a missing key reads as false; in a Parcel it travels as a single
     * byte.
     */
    @Expose
    @SerializedName("enableShowNavigation")
    public boolean enableShowNavigation;

    /**
     * Sets only nine of the thirteen fields; storeGuid, brandGuid and navigationLink stay null and
     * enableShowNavigation stays false until a setter or Gson assigns them.
     */
    public SkmAvailability(
            String bid, String sellerGuid, String sellerName, int shopCode, String shopName,
            String brandCounterCode, String brandCounterName, String floor, String storeDisplayName) {
        this.bid = bid;
        this.sellerGuid = sellerGuid;
        this.sellerName = sellerName;
        this.shopCode = shopCode;
        this.shopName = shopName;
        this.brandCounterCode = brandCounterCode;
        this.brandCounterName = brandCounterName;
        this.floor = floor;
        this.storeDisplayName = storeDisplayName;
    }

    /**
     * Leaves every field at its default (null, 0 or false), ready for Gson or the setters to fill
     * in.
     */
    public SkmAvailability() {
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getSellerGuid() {
        return sellerGuid;
    }

    public void setSellerGuid(String sellerGuid) {
        this.sellerGuid = sellerGuid;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public int getShopCode() {
        return shopCode;
    }

    public void setShopCode(int shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBrandCounterCode() {
        return brandCounterCode;
    }

    public void setBrandCounterCode(String brandCounterCode) {
        this.brandCounterCode = brandCounterCode;
    }

    public String getBrandCounterName() {
        return brandCounterName;
    }

    public void setBrandCounterName(String brandCounterName) {
        this.brandCounterName = brandCounterName;
    }

    public String getStoreDisplayName() {
        return storeDisplayName;
    }

    public void setStoreDisplayName(String storeDisplayName) {
        this.storeDisplayName = storeDisplayName;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloor() {
        return floor;
    }

    /**
     * Each with* method changes this object and returns it so calls can be chained; it makes no
     * copy. There are eight of them, and storeDisplayName has none.
     */
    public SkmAvailability withBid(String bid) {
        this.bid = bid;
        return this;
    }

    public SkmAvailability withSellerGuid(String sellerGuid) {
        this.sellerGuid = sellerGuid;
        return this;
    }

    public SkmAvailability withSellerName(String sellerName) {
        this.sellerName = sellerName;
        return this;
    }

    public SkmAvailability withShopCode(int shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public SkmAvailability withShopName(String shopName) {
        this.shopName = shopName;
        return this;
    }

    public SkmAvailability withBrandCounterCode(String brandCounterCode) {
        this.brandCounterCode = brandCounterCode;
        return this;
    }

    public SkmAvailability withBrandCounterName(String brandCounterName) {
        this.brandCounterName = brandCounterName;
        return this;
    }

    public SkmAvailability withFloor(String floor) {
        this.floor = floor;
        return this;
    }
    /* endregion SkmAvailability */

    public String getStoreGuid() {
        return storeGuid;
    }

    public void setStoreGuid(String storeGuid) {
        this.storeGuid = storeGuid;
    }

    public String getBrandGuid() {
        return brandGuid;
    }

    public void setBrandGuid(String brandGuid) {
        this.brandGuid = brandGuid;
    }

    public String getNavigationLink() {
        return navigationLink;
    }

    public void setNavigationLink(String navigationLink) {
        this.navigationLink = navigationLink;
    }

    public boolean isEnableShowNavigation() {
        return enableShowNavigation;
    }

    public void setEnableShowNavigation(boolean enableShowNavigation) {
        this.enableShowNavigation = enableShowNavigation;
    }

    /**
     * Reads thirteen values in the same order writeToParcel wrote them; adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field.
     */
    protected SkmAvailability(Parcel in) {
        bid = in.readString();
        sellerGuid = in.readString();
        sellerName = in.readString();
        shopCode = in.readInt();
        shopName = in.readString();
        brandCounterCode = in.readString();
        brandCounterName = in.readString();
        floor = in.readString();
        storeDisplayName = in.readString();
        storeGuid = in.readString();
        brandGuid = in.readString();
        navigationLink = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        enableShowNavigation = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds objects from a Parcel;
     * createFromParcel hands off to the protected Parcel constructor.
     */
    public static final Creator<SkmAvailability> CREATOR = new Creator<SkmAvailability>() {
        @Override
        public SkmAvailability createFromParcel(Parcel source) {
            return new SkmAvailability(source);
        }

        @Override
        public SkmAvailability[] newArray(int size) {
            return new SkmAvailability[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The flags argument i is not used; every field is written in the same fixed order, with the
     * boolean written as the byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.bid);
        out.writeString(this.sellerGuid);
        out.writeString(this.sellerName);
        out.writeInt(this.shopCode);
        out.writeString(this.shopName);
        out.writeString(this.brandCounterCode);
        out.writeString(this.brandCounterName);
        out.writeString(this.floor);
        out.writeString(this.storeDisplayName);
        out.writeString(this.storeGuid);
        out.writeString(this.brandGuid);
        out.writeString(this.navigationLink);
        out.writeByte((byte)(this.enableShowNavigation ? 1 : 0));
    }

    @Override
    public String toString () {
        // Covers only the first nine fields, labelling brandCounterCode and brandCounterName as
        // shoppeCode and shoppeName; a null field prints as "null", and shopCode 12 prints as
        // "shopCode: 12".
        return String.format(
                "bid: %s, sellerGuid: %s, sellerName: %s, shopCode: %d, shopName: %s, shoppeCode: %s, shoppeName: %s, floor: %s, storeDisplayName: %s",
                this.bid, this.sellerGuid, this.sellerName, this.shopCode,
                this.shopName, this.brandCounterCode, this.brandCounterName, this.floor, this.storeDisplayName);
    }
}
