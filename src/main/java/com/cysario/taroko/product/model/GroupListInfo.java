/*
 * Parcelable Gson model of one deal group. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them: id, name, SKM Pay categories, zero-price categories, then
 * deals. A change to either method must be matched in the other. The list getters return a new
 * empty list in place of a missing one, so callers can iterate without null checks, but anything
 * added to that substitute is not kept.
 */
package com.cysario.taroko.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A deal group: its own category (the head item of the category menu), the category trees for
 * SKM Pay deals and for zero-price deals, and the deals themselves.
 */
public class GroupListInfo implements Parcelable {
    /**
     * Stays 0 when the JSON has no categoryId, since it is a primitive int.
     */
    @Expose
    @SerializedName("categoryId")
    private int categoryId;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    @Expose
    @SerializedName("categoryListBySkmPay")
    private List<ProductCategoryList> categoryListBySkmPay;
    @Expose
    @SerializedName("categoryListByZero")
    private List<ProductCategoryList> categoryListByZero;
    @Expose
    @SerializedName("dealList")
    private List<Product> dealList;

    public GroupListInfo() {
    }

    protected GroupListInfo(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
        // A typed list written as null comes back null here, and the getters then turn it into an
        // empty list.
        categoryListBySkmPay = in.createTypedArrayList(ProductCategoryList.CREATOR);
        categoryListByZero = in.createTypedArrayList(ProductCategoryList.CREATOR);
        dealList = in.createTypedArrayList(Product.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeTypedList(categoryListBySkmPay);
        dest.writeTypedList(categoryListByZero);
        dest.writeTypedList(dealList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupListInfo> CREATOR = new Creator<GroupListInfo>() {
        @Override
        public GroupListInfo createFromParcel(Parcel in) {
            return new GroupListInfo(in);
        }

        @Override
        public GroupListInfo[] newArray(int size) {
            return new GroupListInfo[size];
        }
    };

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<ProductCategoryList> getCategoryListBySkmPay() {
        // A new empty list is made on each call, so adding to it never reaches this object. A list
        // that is present is returned as the same instance.
        return categoryListBySkmPay == null ? new ArrayList<ProductCategoryList>() : categoryListBySkmPay;
    }

    public List<ProductCategoryList> getCategoryListByZero() {
        return categoryListByZero == null ? new ArrayList<ProductCategoryList>() : categoryListByZero;
    }

    public List<Product> getDealList() {
        return dealList == null ? new ArrayList<Product>() : dealList;
    }
}
