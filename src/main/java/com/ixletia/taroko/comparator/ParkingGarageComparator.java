/*
 * Sorts garages by ascending distance, compared as longs. Equal distances return 0, so a stable
 * sort keeps their order.
 */
package com.ixletia.taroko.comparator;

import com.ixletia.taroko.model.ParkingGarage;

import java.util.Comparator;

/**
 * Orders parking garages by distance, nearest first.
 */
public class ParkingGarageComparator implements Comparator<ParkingGarage> {
    @Override
    public int compare(ParkingGarage lhs, ParkingGarage rhs) {
        return Long.compare(lhs.distance, rhs.distance);
    }
}
