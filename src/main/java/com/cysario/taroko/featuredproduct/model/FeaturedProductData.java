/*
 * Wraps the list of SellerCategoryDeal items so it can travel in a Parcel. The list is the only
 * state, and it is written and read as one typed list.
 */
package com.cysario.taroko.featuredproduct.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.sellerstore.model.SellerCategoryDeal;

import java.util.ArrayList;

public class FeaturedProductData implements Parcelable {

    public static final Creator<FeaturedProductData> CREATOR = new Creator<FeaturedProductData>() {
        @Override
        public FeaturedProductData createFromParcel(Parcel in) {
            return new FeaturedProductData(in);
        }

        @Override
        public FeaturedProductData[] newArray(int size) {
            return new FeaturedProductData[size];
        }
    };

    protected FeaturedProductData(Parcel in) {
        sellerCategoryDealList = in.createTypedArrayList(SellerCategoryDeal.CREATOR);
    }

    /**
     * The getter and setter pass this list by reference, so callers share and can change the same
     * ArrayList instance.
     */
    private ArrayList<SellerCategoryDeal> sellerCategoryDealList;

    public ArrayList<SellerCategoryDeal> getSellerCategoryDeal() {
        return sellerCategoryDealList;
    }
    
    public void setSellerCategoryDeal(ArrayList<SellerCategoryDeal> sellerCategoryDealList ) {
        this.sellerCategoryDealList = sellerCategoryDealList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element. The constructor reads that back
        // with createTypedArrayList and SellerCategoryDeal.CREATOR, turning a null list into null.
        dest.writeTypedList(sellerCategoryDealList);
    }
}
