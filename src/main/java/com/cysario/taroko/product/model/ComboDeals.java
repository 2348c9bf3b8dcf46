/*
 * Holds one combo deal entry read by Gson, with its sold-out state, order counts and whether it
 * was ordered, and can be passed in a Parcel. writeToParcel and the Parcel constructor keep the
 * same field order. isSoldOut turns the soldOut text into a boolean.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComboDeals implements Parcelable {
    @Expose
    @SerializedName("bid")
    private String bid;

    @Expose
    @SerializedName("shopName")
    private String shopName;

    /**
     * Kept as text from the JSON; isSoldOut turns it into a boolean.
     */
    @Expose
    @SerializedName("soldOut")
    private String soldOut;

    /**
     * Both counts are kept as text exactly as received; nothing here parses or compares them.
     */
    @Expose
    @SerializedName("orderedQuantity")
    private String orderedQuantity;

    @Expose
    @SerializedName("orderTotalLimit")
    private String orderTotalLimit;

    @Expose
    @SerializedName("isOrdered")
    private boolean isOrdered;

    /**
     * Reads the five strings, then the byte, in the order writeToParcel writes them. No public
     * constructor is declared, so instances come from Gson or from a Parcel.
     */
    protected ComboDeals(Parcel in) {
        bid = in.readString();
        shopName = in.readString();
        soldOut = in.readString();
        orderedQuantity = in.readString();
        orderTotalLimit = in.readString();
        // Only a byte of 1 reads as true, matching the 1 or 0 that writeToParcel writes.
        isOrdered = in.readByte() == (byte) 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(shopName);
        dest.writeString(soldOut);
        dest.writeString(orderedQuantity);
        dest.writeString(orderTotalLimit);
        dest.writeByte(isOrdered ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComboDeals> CREATOR = new Creator<ComboDeals>() {
        @Override
        public ComboDeals createFromParcel(Parcel in) {
            return new ComboDeals(in);
        }

        @Override
        public ComboDeals[] newArray(int size) {
            return new ComboDeals[size];
        }
    };

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(String soldOut) {
        this.soldOut = soldOut;
    }

    public String getOrderedQuantity() {
        return orderedQuantity;
    }

    public void setOrderedQuantity(String orderedQuantity) {
        this.orderedQuantity = orderedQuantity;
    }

    public String getOrderTotalLimit() {
        return orderTotalLimit;
    }

    public void setOrderTotalLimit(String orderTotalLimit) {
        this.orderTotalLimit = orderTotalLimit;
    }

    /**
     * Has no setter, so it can only be set by Gson or from a Parcel.
     */
    public boolean isOrdered() {
        return isOrdered;
    }

    /**
     * True only for the exact, case-sensitive text "true". Null, an empty string, "TRUE" and "1"
     * all give false.
     */
    public boolean isSoldOut() {
        if (getSoldOut() != null && !getSoldOut().isEmpty()) {
            return getSoldOut().equals("true");
        }

        return false;
    }
}
