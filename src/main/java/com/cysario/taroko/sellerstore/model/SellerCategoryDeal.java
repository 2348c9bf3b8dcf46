package com.cysario.taroko.sellerstore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of FeaturedProductData's list. No screen reads its content yet, so it carries no
 * fields; it only takes part in the parcel.
 */
public class SellerCategoryDeal implements Parcelable {

    public SellerCategoryDeal() {
    }

    protected SellerCategoryDeal(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SellerCategoryDeal> CREATOR = new Creator<SellerCategoryDeal>() {
        @Override
        public SellerCategoryDeal createFromParcel(Parcel in) {
            return new SellerCategoryDeal(in);
        }

        @Override
        public SellerCategoryDeal[] newArray(int size) {
            return new SellerCategoryDeal[size];
        }
    };
}
