/*
 * Carries a close-page signal through the event bus: a flag saying whether a page should close,
 * and the name of the page that sent it.
 */
package com.cysario.taroko.rxbus.event;

public class ClosePageEvent {

    public static String PAGE_PARKING_CALCULATE = "ParkingCalculateNewActivity";
    boolean isNeedToClose;
    String fromPage;

    public ClosePageEvent(boolean isNeedToClose, String fromPage) {
        this.isNeedToClose = isNeedToClose;
        this.fromPage = fromPage;
    }

    public boolean isNeedToClose() {

        return isNeedToClose;
    }

    public String getFromPage() {

        return fromPage;
    }
}
