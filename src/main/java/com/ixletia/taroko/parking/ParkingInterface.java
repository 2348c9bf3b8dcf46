package com.ixletia.taroko.parking;

/**
 * Declares showing the member card, showing the parking-learning view with a first-time flag, and
 * back handling.
 */
public interface ParkingInterface {

    void showMemberCard();

    void showParkingLearning(boolean isFirstTime);

    void onBackPressed();

}
