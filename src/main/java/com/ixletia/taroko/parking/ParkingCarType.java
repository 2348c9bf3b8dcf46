/*
 * Car types keyed by their server int codes. getType scans the values linearly and falls back to
 * Unknown for any unmatched code, e.g. 3 or -1.
 */
package com.ixletia.taroko.parking;

/**
 * 小客車：服務端定義為 int 1
 * 機車：服務端定義為 int 2
 */
public enum ParkingCarType {
    Unknown(0),
    Car(1),
    Bike(2);

    private int value;


    ParkingCarType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ParkingCarType getType(int value) {
        for (ParkingCarType v : ParkingCarType.values()) {
            if (value == v.getValue()) {
                return v;
            }
        }

        return Unknown;
    }
}
