/*
 * Holds a deal type with its display name and deal count, read by Gson and passed between
 * components as a Parcel. Its three strings are written and read in the same order.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DealTypeInfo implements Parcelable {

    @SerializedName("dealType")
    private String dealType;

    @SerializedName("dealTypeName")
    private String dealTypeName;
    /**
     * Kept as text; nothing here parses it into a number.
     */
    @SerializedName("dealCount")
    private String dealCount;

    public DealTypeInfo(){}

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getDealTypeName() {
        return dealTypeName;
    }

    public void setDealTypeName(String dealTypeName) {
        this.dealTypeName = dealTypeName;
    }

    public String getDealCount() {
        return dealCount;
    }

    public void setDealCount(String dealCount) {
        this.dealCount = dealCount;
    }

    /**
     * Reads dealType, dealTypeName and dealCount in the order writeToParcel writes them.
     */
    private DealTypeInfo(Parcel in) {
        dealType = in.readString();
        dealTypeName = in.readString();
        dealCount = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dealType);
        parcel.writeString(dealTypeName);
        parcel.writeString(dealCount);
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DealTypeInfo> CREATOR = new Parcelable.Creator<DealTypeInfo>() {
        public DealTypeInfo createFromParcel(Parcel in) {
            return new DealTypeInfo(in);
        }

        public DealTypeInfo[] newArray(int size) {
            return new DealTypeInfo[size];
        }
    };

}
