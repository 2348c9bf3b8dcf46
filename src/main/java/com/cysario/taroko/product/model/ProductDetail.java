/*
 * Models the full detail of one deal. Gson fills the fields from the JSON keys named in
 * @SerializedName. The Parcel constructor and writeToParcel copy them in one fixed order: booleans
 * as bytes, iconInfo as a nested Parcelable, imagePaths as a string list and the three object
 * lists as typed lists through their element CREATORs. Unlike Product, the time strings are only
 * exposed raw. The combo and availability getters return an empty list for a missing one, while
 * getImagePaths returns its field as is.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.SkmAvailability;
import com.cysario.taroko.product.model.Product.IconInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One deal as returned by GetDealByBid. description and remark are HTML; the dates use the
 * "yyyyMMdd HHmmss" form. Passed to the redeem screens as the EXTRA_DealByBid Parcelable.
 */
public class ProductDetail implements Parcelable {
    @Expose
    @SerializedName("bid")
    private String bid;
    @Expose
    @SerializedName("dealName")
    private String dealName;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("remark")
    private String remark;
    @Expose
    @SerializedName("introduction")
    private String introduction;
    @Expose
    @SerializedName("dealStartTime")
    private String dealStartTime;
    @Expose
    @SerializedName("dealEndTime")
    private String dealEndTime;
    @Expose
    @SerializedName("burningPoint")
    private int burningPoint;
    @Expose
    @SerializedName("isBurningEvent")
    private boolean isBurningEvent;
    @Expose
    @SerializedName("discountType")
    private int discountType;
    @Expose
    @SerializedName("discount")
    private int discount;
    @Expose
    @SerializedName("buy")
    private int buy;
    @Expose
    @SerializedName("free")
    private int free;
    @Expose
    @SerializedName("oriPrice")
    private double oriPrice;
    @Expose
    @SerializedName("isSkmpay")
    private boolean isSkmpay;
    @Expose
    @SerializedName("soldOut")
    private boolean soldOut;
    @Expose
    @SerializedName("isGiftCertificate")
    private boolean isGiftCertificate;
    @Expose
    @SerializedName("giftCash")
    private int giftCash;
    @Expose
    @SerializedName("iconInfo")
    private IconInfo iconInfo;
    @Expose
    @SerializedName("imagePaths")
    private ArrayList<String> imagePaths;
    @Expose
    @SerializedName("comboDeals")
    private ArrayList<ComboDeals> comboDeals;
    @Expose
    @SerializedName("availabilities")
    private ArrayList<Availability> availabilities;
    @Expose
    @SerializedName("skmAvailabilities")
    private ArrayList<SkmAvailability> skmAvailabilities;

    /**
     * Gson can create instances through this constructor; fields absent from the JSON keep Java
     * defaults, so lists start null.
     */
    public ProductDetail() {
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected ProductDetail(Parcel in) {
        // Each read must keep the type and position of its write in writeToParcel, since the
        // parcel carries no field names.
        bid = in.readString();
        dealName = in.readString();
        description = in.readString();
        remark = in.readString();
        introduction = in.readString();
        dealStartTime = in.readString();
        dealEndTime = in.readString();
        burningPoint = in.readInt();
        // One byte per boolean; any non-zero byte reads back as true.
        isBurningEvent = in.readByte() != 0;
        discountType = in.readInt();
        discount = in.readInt();
        buy = in.readInt();
        free = in.readInt();
        oriPrice = in.readDouble();
        isSkmpay = in.readByte() != 0;
        soldOut = in.readByte() != 0;
        isGiftCertificate = in.readByte() != 0;
        giftCash = in.readInt();
        // IconInfo's class loader lets the platform find IconInfo.CREATOR.
        iconInfo = in.readParcelable(IconInfo.class.getClassLoader());
        // New lists are built here; each typed list is rebuilt through its element type's CREATOR,
        // so ComboDeals, Availability and SkmAvailability must each be Parcelable with a matching
        // CREATOR.
        imagePaths = in.createStringArrayList();
        comboDeals = in.createTypedArrayList(ComboDeals.CREATOR);
        availabilities = in.createTypedArrayList(Availability.CREATOR);
        skmAvailabilities = in.createTypedArrayList(SkmAvailability.CREATOR);    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads; a field added to one method must go to the
        // same place in the other.
        dest.writeString(bid);
        dest.writeString(dealName);
        dest.writeString(description);
        dest.writeString(remark);
        dest.writeString(introduction);
        dest.writeString(dealStartTime);
        dest.writeString(dealEndTime);
        dest.writeInt(burningPoint);
        dest.writeByte((byte) (isBurningEvent ? 1 : 0));
        dest.writeInt(discountType);
        dest.writeInt(discount);
        dest.writeInt(buy);
        dest.writeInt(free);
        dest.writeDouble(oriPrice);
        dest.writeByte((byte) (isSkmpay ? 1 : 0));
        dest.writeByte((byte) (soldOut ? 1 : 0));
        dest.writeByte((byte) (isGiftCertificate ? 1 : 0));
        dest.writeInt(giftCash);
        dest.writeParcelable(iconInfo, flags);
        dest.writeStringList(imagePaths);
        // writeTypedList writes each element through its own writeToParcel, matching
        // createTypedArrayList on the read side.
        dest.writeTypedList(comboDeals);
        dest.writeTypedList(availabilities);
        dest.writeTypedList(skmAvailabilities);    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductDetail> CREATOR = new Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel in) {
            return new ProductDetail(in);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };

    public String getBid() {
        return bid;
    }

    public String getDealName() {
        return dealName;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getDealStartTime() {
        return dealStartTime;
    }

    public String getDealEndTime() {
        return dealEndTime;
    }

    public int getBurningPoint() {
        return burningPoint;
    }

    public boolean isBurningEvent() {
        return isBurningEvent;
    }

    public int getDiscountType() {
        return discountType;
    }

    public int getDiscount() {
        return discount;
    }

    public int getBuy() {
        return buy;
    }

    public int getFree() {
        return free;
    }

    public double getOriPrice() {
        return oriPrice;
    }

    public boolean isSkmpay() {
        return isSkmpay;
    }

    public boolean getSoldOut() {
        return soldOut;
    }

    public boolean isGiftCertificate() {
        return isGiftCertificate;
    }

    public int getGiftCash() {
        return giftCash;
    }

    public IconInfo getIconInfo() {
        return iconInfo;
    }

    /**
     * Unlike the three list getters below, this returns the field as is, so it is null when the
     * JSON has no imagePaths.
     */
    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    /**
     * The list getters below never return null: a list missing from the JSON reads as empty.
     */
    public ArrayList<ComboDeals> getComboDeals() {
        // A missing list yields a new empty ArrayList on each call that is not stored, so adding
        // to it leaves this ProductDetail unchanged.
        return comboDeals == null ? new ArrayList<ComboDeals>() : comboDeals;
    }

    public ArrayList<Availability> getAvailabilities() {
        return availabilities == null ? new ArrayList<Availability>() : availabilities;
    }

    public ArrayList<SkmAvailability> getSkmAvailabilities() {
        return skmAvailabilities == null ? new ArrayList<SkmAvailability>() : skmAvailabilities;
    }
}
