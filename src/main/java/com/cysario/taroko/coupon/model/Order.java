/*
 * Holds one coupon of the coupon list reply and carries it between screens through a Parcel. The
 * Parcel constructor and writeToParcel must handle the fields in the same sequence and with the
 * same types. A field added at a different position in one of them makes every later field read
 * from the wrong slot.
 */
package com.cysario.taroko.coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One coupon of GetOrderCouponList. couponUsedType: 1 usable, 4 overdue, 6 used, other values not
 * usable. Dates come as "yyyyMMdd HHmmss". Parcelable because the coupon lists pass it to
 * CouponFinishActivity in a Bundle.
 */
public class Order implements Parcelable {

    @Expose
    @SerializedName("couponUsedType")
    public int couponUsedType;

    @Expose
    @SerializedName("couponId")
    public String couponId;

    @Expose
    @SerializedName("couponSequenceNumber")
    public String couponSequenceNumber;

    @Expose
    @SerializedName("orderGuid")
    public String orderGuid;

    @Expose
    @SerializedName("productCode")
    public String productCode;

    @Expose
    @SerializedName("specialItemNo")
    public String specialItemNo;

    @Expose
    @SerializedName("dealVersion")
    public int dealVersion;

    @Expose
    @SerializedName("burningPoint")
    public int burningPoint;

    @Expose
    @SerializedName("isBurningEvent")
    public boolean isBurningEvent;

    @Expose
    @SerializedName("buy")
    public int buy;

    @Expose
    @SerializedName("free")
    public int free;

    @Expose
    @SerializedName("buyDate")
    public String buyDate;

    @Expose
    @SerializedName("useStartDate")
    public String useStartDate;

    @Expose
    @SerializedName("useEndDate")
    public String useEndDate;

    @Expose
    @SerializedName("skmPponDeal")
    public SkmPponDeal skmPponDeal;

    public Order() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Order(Parcel in) {
        couponUsedType = in.readInt();
        couponId = in.readString();
        couponSequenceNumber = in.readString();
        orderGuid = in.readString();
        productCode = in.readString();
        specialItemNo = in.readString();
        dealVersion = in.readInt();
        burningPoint = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isBurningEvent = in.readByte() != 0;
        buy = in.readInt();
        free = in.readInt();
        buyDate = in.readString();
        useStartDate = in.readString();
        useEndDate = in.readString();
        // SkmPponDeal's class loader lets the nested Parcelable be found while unparcelling; a
        // null deal written by writeParcelable reads back as null.
        skmPponDeal = in.readParcelable(SkmPponDeal.class.getClassLoader());
    }

    /**
     * Android reads this static field by name to rebuild Order objects, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(couponUsedType);
        dest.writeString(couponId);
        dest.writeString(couponSequenceNumber);
        dest.writeString(orderGuid);
        dest.writeString(productCode);
        dest.writeString(specialItemNo);
        dest.writeInt(dealVersion);
        dest.writeInt(burningPoint);
        dest.writeByte((byte) (isBurningEvent ? 1 : 0));
        dest.writeInt(buy);
        dest.writeInt(free);
        dest.writeString(buyDate);
        dest.writeString(useStartDate);
        dest.writeString(useEndDate);
        // The caller's flags are passed on, so the nested deal is written under the same
        // conditions as this order.
        dest.writeParcelable(skmPponDeal, flags);
    }
}
