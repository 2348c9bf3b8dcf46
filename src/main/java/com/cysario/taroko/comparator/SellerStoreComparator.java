/*
 * Compares two stores by their distance field only, so equal distances compare as 0.
 */
package com.cysario.taroko.comparator;

import com.cysario.taroko.sellerstore.model.SellerStore;

import java.util.Comparator;

/**
 * Orders stores by distance, nearest first.
 */
public class SellerStoreComparator implements Comparator<SellerStore> {
    @Override
    public int compare(SellerStore lhs, SellerStore rhs) {
        // Long.compare returns the sign without the overflow that subtracting two longs could
        // give.
        return Long.compare(lhs.distance, rhs.distance);
    }
}
