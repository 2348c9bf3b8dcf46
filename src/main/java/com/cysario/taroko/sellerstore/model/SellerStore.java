/*
 * One store in a seller-store list, with a GUID, a coordinate string, a name and a distance as a
 * long. It exposes public fields plus getters and setters and is parcelled in a fixed field order.
 */
package com.cysario.taroko.sellerstore.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SellerStore implements Parcelable {
    public String sellerGuid;
    public String coordinate;
    public String name; // 商店名稱
    public long distance; // 距離

    public SellerStore() {
        // Distance starts at 0 and the string fields stay null.
        this.distance = 0;
    }

    public SellerStore(String sellerGuid, String coordinate, String name, long distance) {
        this.sellerGuid = sellerGuid;
        this.coordinate = coordinate;
        this.name = name;
        this.distance = distance;
    }


    private SellerStore(Parcel parcel) {
        // Reads the guid, coordinate, name and distance in the same order writeToParcel writes
        // them.
        sellerGuid = parcel.readString();
        coordinate = parcel.readString();
        name = parcel.readString();
        distance = parcel.readLong();
    }

    public static final Creator<SellerStore> CREATOR = new Creator<SellerStore>() {
        @Override
        public SellerStore createFromParcel(Parcel parcel) {
            return new SellerStore(parcel);
        }

        @Override
        public SellerStore[] newArray(int i) {
            return new SellerStore[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sellerGuid);
        parcel.writeString(coordinate);
        parcel.writeString(name);
        parcel.writeLong(distance);
    }

    @Override
    public String toString() {
        // distance is a long, which %d formats directly; a store with distance 120 prints
        // "distance: 120".
        return String.format("sellerGuid: %s, coordinate: %s, name: %s, distance: %d", sellerGuid, coordinate, name, distance);
    }

    public String getSellerGuid() {
        return sellerGuid;
    }

    public void setSellerGuid(String sellerGuid) {
        this.sellerGuid = sellerGuid;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDistance() {
        return distance;
    }

    public void setName(long distance) {
        this.distance = distance;
    }
}
