/*
 * Reads a TransXML reply whose Trans child carries a card number, transaction date and time, a
 * parking entry time and a run of T0295 entries, each read into a ParkingCarInfo. The mapping is
 * non-strict, so unknown tags are skipped.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class ParkingCar extends Trans {

    /**
     * Inline entries sit directly under Trans with no wrapping element, and a reply with none of
     * them leaves the list null.
     */
    @ElementList(required = false, entry = "T0295", inline = true)
    @Path("Trans")
    public List<ParkingCarInfo> parkingCarInfoList;

    /**
     * 卡號
     */
    @Element(required = false, name = "T0200")
    @Path("Trans")
    public String cardNumber;

    /**
     * 交易時間
     */
    @Element(required = false, name = "T1200")
    @Path("Trans")
    public String localTransactionTime;

    /**
     * 交易日期
     */
    @Element(required = false, name = "T1300")
    @Path("Trans")
    public String localTransactionDate;

    /**
     * 停車入場時間
     */
    @Element(required = false, name = "T1203")
    @Path("Trans")
    public String parkingEntryTime;
}
