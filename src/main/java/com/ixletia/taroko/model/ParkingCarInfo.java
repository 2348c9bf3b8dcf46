/*
 * Holds one parked vehicle entry from a T0295 element: its plate, photo references and where in
 * which lot it stands. Every field is optional text copied as-is. A missing tag leaves its field
 * null, and no value is parsed, checked or decoded here.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ParkingCarInfo {

    /**
     * 車牌號碼
     */
    @Element(required = false, name = "T029501")
    public String carNumber;

    /**
     * 車輛照片辨識編號
     */
    @Element(required = false, name = "T029502")
    public String carPhotoId;

    /**
     * 車牌影像檔案連結
     */
    @Element(required = false, name = "T029503")
    public String carPhotoUrl;

    /**
     * 車牌影像(Base64)
     */
    @Element(required = false, name = "T029504")
    public String carPhoto;

    /**
     * 停車場內碼
     */
    @Element(required = false, name = "T029505")
    public String parkingLotID;

    /**
     * 停車場名稱
     */
    @Element(required = false, name = "T029506")
    public String parkingLotName;

    /**
     * 停車樓層
     */
    @Element(required = false, name = "T029507")
    public String parkingLotFloor;

    /**
     * 停車車位編號
     */
    @Element(required = false, name = "T029508")
    public String parkingSpaceNumber;
}
