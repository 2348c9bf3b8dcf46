/*
 * Reads a TransXML reply about one parking session: card, transaction date and time, entry time,
 * lot, maximum discount, selectable gift options and reward point records. The getters build
 * display text by padding or joining the raw time fields before passing them to Utility, and they
 * derive the discount figure by parsing and scaling. isDiscountMinFull reads responseCode
 * inherited through Trans rather than any field declared here.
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
public class ParkingRewardPointInfo extends Trans{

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

    /**
     * 停車場內碼
     */
    @Element(required = false, name = "T4223")
    @Path("Trans")
    public String parkingLotID;

    /**
     * 停車場名稱
     */
    @Element(required = false, name = "T4224")
    @Path("Trans")
    public String parkingLotName;
    /**
     * 停車場最大可抵抵小時數
     */
    @Element(required = false, name = "T0461")
    @Path("Trans")
    public String parkingDiscountHour;

    /**
     * 現有可供選點方式列表
     */
    @ElementList(required = false, entry = "T5578", inline = true)
    @Path("Trans")
    public List<GiftInfo> pointSelection;
    /**
     * 點數計劃資訊
     */
    @ElementList(required = false, entry = "T5532", inline = true)
    @Path("Trans")
    public List<RewardPoint> rewardPoint;

    /**
     * 停車進場時間
     */
    public String getParkingEntryTimeShow() {
        // Goes through getParkingEntryTime, so the formatter receives the entry time with "00"
        // already appended.
        return Utility.formatShowDate_yyyyMMddHHmmss(getParkingEntryTime());
    }

    /**
     * 停車進場時間(秒)
     */
    public String getParkingEntryTime() {
        // Expects parkingEntryTime to be present, because string concatenation turns a null field
        // into the text "null00".
        return this.parkingEntryTime + "00";
    }

    /**
     * 最大可用停車優惠時數(刷卡用)
     */
    public int getJointCardDiscountHours() {
        // Returns exactly what getParkingDiscountMin computes, so both names share one parse.
        return getParkingDiscountMin();
    }

    /**
     * 最大可用停車優惠時數(點數用)
     */
    public int getParkingDiscountMin() {
        int min = 0;
        if (parkingDiscountHour != null) {
            try {
                // Integer division by 100 truncates: "250" gives 2. Null text, non-integer text or
                // a value past int range leaves 0.
                min = Integer.parseInt(parkingDiscountHour) / 100;
            } catch (NumberFormatException ignored) {
            }
        }

        return min;
    }

    /**
     * 是否為免費停車
     */
    public boolean isFreeParking() {
        // True only when the scaled result is exactly 999999, which holds for raw text from
        // 99999900 through 99999999.
        return getParkingDiscountMin() == 999999;
    }

    public boolean isDiscountMinFull() {
        // equals is called on the literal "61", so a null responseCode yields false instead of
        // throwing.
        return "61".equals(this.responseCode);
    }

    public String getCurrentTime() {
        // Puts the date before the time with no separator, and a null part becomes the text "null"
        // in the result.
        return this.localTransactionDate + this.localTransactionTime;
    }
    public String getCurrentTimeShow() {
        return Utility.formatShowDate_yyyyMMddHHmmss(getCurrentTime());
    }
}
