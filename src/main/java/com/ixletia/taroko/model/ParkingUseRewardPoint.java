/*
 * Holds one T5579 element describing a reward point redemption against a gift. The empty
 * constructor leaves every field null. The five-argument one copies the gift's identifiers, names
 * and type from a GiftInfo. It takes the redeem amount, member card, store and time from the
 * caller and fixes the status.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5579", strict = false)
public class ParkingUseRewardPoint {

    /**
     * - 商店給點活動ID
     */
    @Element(required = false, name = "T557901")
    public String t557901_promotionDurationID;

    /**
     * - 給點內碼
     */
    @Element(required = false, name = "T557902")
    public String t557902_giftID;

    /**
     * - 最大可抵抵小時數
     */
    @Element(required = false, name = "T557903")
    public String t557903_maxGiftRedeemAmount;

    /**
     * - 給點對外名稱
     */
    @Element(required = false, name = "T557904")
    public String t557904_giftName;

    /**
     * - 商店點數對外名稱
     */
    @Element(required = false, name = "T557905")
    public String t557905_durationName;

    /**
     * - 點數兌換狀態
     */
    @Element(required = false, name = "T557906")
    public String t557906_redeemStatus;

    /**
     * - 抵用時間
     */
    @Element(required = false, name = "T557909")
    public String t557909_redeemTime;

    /**
     * - 欲給予商店ID
     */
    @Element(required = false, name = "T557913")
    public String t557913_storeID;

    /**
     * - 會員卡類別
     */
    @Element(required = false, name = "T557918")
    public String t557918_memberCardClass;

    /**
     * - 會員卡卡號
     */
    @Element(required = false, name = "T557917")
    public String t557917_memberCardID;

    /**
     * - 給點類型
     */
    @Element(required = false, name = "T557910")
    public String t557910_giftType;

    /**
     * - 欲兌換給點ID
     */
    @Element(required = false, name = "T557912")
    public String t557912_giftRedeemID;

    /**
     * Gives Simple XML a no-argument constructor to instantiate when reading, leaving all fields
     * null.
     */
    public ParkingUseRewardPoint() {}

    /**
     * A null giftInfo throws NullPointerException on the first assignment. t557918_memberCardClass
     * and t557912_giftRedeemID are never assigned here and stay null.
     */
    public ParkingUseRewardPoint(GiftInfo giftInfo, String maxGiftRedeemAmount, String memberCardID, String storeID, String redeemTime) {
        t557901_promotionDurationID = giftInfo.promotionDurationID;
        t557902_giftID = giftInfo.giftID;
        t557903_maxGiftRedeemAmount = maxGiftRedeemAmount;
        t557904_giftName = giftInfo.giftName;
        t557905_durationName = giftInfo.durationName;
        // Fixed to "1" for every object built through this constructor, whatever the gift.
        t557906_redeemStatus = "1";
        t557909_redeemTime = redeemTime;
        t557910_giftType = giftInfo.giftType;
        t557913_storeID = storeID;
        t557917_memberCardID = memberCardID;
    }
}
