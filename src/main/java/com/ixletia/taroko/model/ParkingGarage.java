/*
 * Describes one parking lot read from a T4212 entry and turns its raw numeric text into display
 * values. Each getter parses its field as an int and falls back to 0 when the text is null or not
 * an integer. It then divides by a fixed scale: 100 for buffer times and spot counts, 10000 for
 * the height limit. hasCarIdentification reads the int-bound parkingType. The update-time getter
 * hands the raw timestamp to Utility for display.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.common.Utility;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The public fields keep the raw tag text, and only the getters below convert it. parkingLotFloor
 * gathers every inline T421204 tag in document order. distance has no annotation, so reading XML
 * never sets it and it keeps its initial 0.
 */
@Root(strict = false)
public class ParkingGarage {

    /**
     * 商店內碼
     */
    @Element(required = false, name = "T421201")
    public String storeID;

    /**
     * 停車場內碼
     */
    @Element(required = false, name = "T421202")
    public String parkingLotID;

    /**
     * 停車場名稱
     */
    @Element(required = false, name = "T421203")
    public String parkingLotName;

    /**
     * 停車場樓層
     */
    @ElementList(required = false, entry = "T421204", inline = true)
    public List<String> parkingLotFloor;

    /**
     * 停車場汽車出場緩衝時間
     */
    @Element(required = false, name = "T421205")
    public String carExitBufferTime;

    /**
     * 停車場最長汽車停車折抵時間
     */
    @Element(required = false, name = "T421222")
    public String maxCarParkingDiscountHour;

    /**
     * 停車場最長機車停車折抵時間
     */
    @Element(required = false, name = "T421223")
    public String maxMotorcycleParkingDiscountHour;

    /**
     * 停車場機車出場緩衝時間
     */
    @Element(required = false, name = "T421206")
    public String bikeExitBufferTime;

    /**
     * 停車折抵說明網址
     */
    @Element(required = false, name = "T421207")
    public String parkingPaymentGuideURL;

    /**
     * 汽車剩餘車位個數
     */
    @Element(required = false, name = "T421208")
    public String carParkingSpots;

    /**
     * 機車剩餘車位個數
     */
    @Element(required = false, name = "T421209")
    public String bikeParkingSpots;

    /**
     * 停車場限高
     */
    @Element(required = false, name = "T421210")
    public String parkingLotLimitHeight;

    /**
     * 停車場座標
     */
    @Element(required = false, name = "T421211")
    public String parkingLotCoordinate;

    /**
     * 停車場地址
     */
    @Element(required = false, name = "T421212")
    public String parkingLotAddress;

    /**
     * 最新車位更新時間
     */
    @Element(required = false, name = "T421214")
    public String latestUpdateTime;

    /**
     * 是否有車牌辨識功能
     */
    @Element(required = false, name = "T421224")
    private int parkingType;

    /**
     * 距離
     */
    public long distance = 0;

    /**
     * parkingType is bound as an int from T421224. An absent tag leaves it at 0, so only an
     * explicit 1 makes this true.
     */
    public boolean hasCarIdentification() {
        return this.parkingType == 1;
    }

    /**
     * 汽車出場緩衝時間
     */
    public float getCarExitBufferTime() {
        float value = 0.0f;

        if (this.carExitBufferTime != null) {
            try {
                // Integer.parseInt rejects decimals and values outside int range, so text like
                // "1.5" or "9999999999" leaves value at 0.0.
                value = Integer.parseInt(this.carExitBufferTime);
            } catch (NumberFormatException ignored) {
            }
        }

        // Float division keeps the fraction: "150" gives 1.5, and null or unparsable text gives
        // 0.0.
        return value / 100.0f;
    }

    /**
     * 機車出場緩衝時間
     */
    public float getBikeExitBufferTime() {
        float value = 0.0f;

        if (this.bikeExitBufferTime != null) {
            try {
                value = Integer.parseInt(this.bikeExitBufferTime);
            } catch (NumberFormatException ignored) {
            }
        }

        return value / 100.0f;
    }

    /**
     * 車輛限高
     */
    public float getParkingLotLimitHeight() {
        float value = 0.0f;

        if (this.parkingLotLimitHeight != null) {
            try {
                value = Integer.parseInt(this.parkingLotLimitHeight);
            } catch (NumberFormatException ignored) {
            }
        }

        // Scaled by 10000 rather than 100, so "21000" gives 2.1.
        return value / 10000.0f;
    }

    /**
     * 汽車車位數
     */
    public int getCarParkingSpots() {
        int value = 0;

        if (this.carParkingSpots != null) {
            try {
                value = Integer.parseInt(this.carParkingSpots);
            } catch (NumberFormatException ignored) {
            }
        }

        // Integer division truncates: "1250" gives 12 and "99" gives 0.
        return value / 100;
    }

    /**
     * 機車車位數
     */
    public int getBikeParkingSpots() {
        int value = 0;

        if (this.bikeParkingSpots != null) {
            try {
                value = Integer.parseInt(this.bikeParkingSpots);
            } catch (NumberFormatException ignored) {
            }
        }

        // Same parse-and-truncate rule as the car count, so "305" gives 3.
        return value / 100;
    }

    /**
     * 前端顯示車位更新時間
     */
    public String getRecentParkingSpotUpdateTimeShow() {

        // Null or empty text returns "" without calling Utility. Other text is passed unchanged,
        // whereas ParkingGarageList appends "00" to its own timestamp first.
        if (this.latestUpdateTime == null || this.latestUpdateTime.isEmpty()) {
            return "";
        } else {
            return Utility.formatShowDateTaroko_yyyyMMddHHmmss(this.latestUpdateTime);
        }
    }
}
