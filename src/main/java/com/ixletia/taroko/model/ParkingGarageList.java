/*
 * Reads a TransXML reply that lists parking lots as inline T4212 entries under Trans, plus one
 * T1206 update timestamp for the whole list, which its getter prepares for display.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.common.Utility;
import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class ParkingGarageList extends Trans {

    @ElementList(required = false, entry = "T4212", inline = true)
    @Path("Trans")
    public List<ParkingGarage> parkingGarages;

    /**
     * 最新車位更新時間
     */
    @Element(required = false, name = "T1206")
    @Path("Trans")
    public String recentParkingSpotUpdateTime;

    /**
     * 前端顯示車位更新時間
     */
    public String getRecentParkingSpotUpdateTimeShow() {

        if (this.recentParkingSpotUpdateTime == null || this.recentParkingSpotUpdateTime.isEmpty()) {
            return "";
        } else {
            // Appends "00" as a seconds field before formatting, treating the stored value as
            // lacking seconds. Null or empty text has already returned "".
            return Utility.formatShowDate_yyyyMMddHHmmss(this.recentParkingSpotUpdateTime + "00");
        }
    }
}
