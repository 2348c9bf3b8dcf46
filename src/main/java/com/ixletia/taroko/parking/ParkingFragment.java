/*
 * Lets ParkingHandler trigger a time-and-payment refresh on a fragment each time its refresh
 * message fires.
 */
package com.ixletia.taroko.parking;

public interface ParkingFragment {
    void performParkingTimeAndPaymentRequest();
}
