/*
 * Holds one gift redeem record, either read from a T5579 XML entry or built locally from a
 * GiftInfo and a time. Getters expose some fields as raw text and convert amounts by parsing them
 * and dividing by 100. Two of the amount getters report a value only when a wallet ID equals
 * "EW70". The redeem time is formatted for display through Utility.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.common.Utility;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5579", strict = false)
public class GiftRedeemInfo {

    @Element(name = "T557901", required = false)
    public String t557901_promotionDurationID;

    @Element(name = "T557902", required = false)
    public String t557902_giftID;

    @Element(name = "T557903", required = false)
    public String t557903_maxGiftRedeemAmount;

    @Element(name = "T557904", required = false)
    public String t557904_giftName;

    @Element(name = "T557905", required = false)
    public String t557905_durationName;

    @Element(name = "T557906", required = false)
    public String t557906_redeemStatus;

    @Element(name = "T557909", required = false)
    public String t557909_redeemTime;

    @Element(name = "T557910", required = false)
    public String t557910_giftType;

    @Element(name = "T557911", required = false)
    public String t557911_couponAmount;

    @Element(name = "T557912", required = false)
    public String t557912_giftRedeemID;

    @Element(name = "T557913", required = false)
    public String t557913_storeID;

    @Element(name = "T557917", required = false)
    public String t557917_memberCardID;

    @Element(name = "T557918", required = false)
    public String t557918_memberCardClass;

    @Element(name = "T557919", required = false)
    public String t557919_RedeemWalletID;

    /**
     * Private; getT557920_RedeemAmount reads this field, and the next one is only checked by
     * getRedeemIncrement.
     */
    @Element(name = "T557920", required = false)
    private String t557920_RedeemAmount;

    @Element(name = "T557921", required = false)
    private String t557921_TransferWalletID;

    /**
     * Copies the matching GiftInfo fields unscaled, sets the status to "1" and the card ID and
     * class to empty strings. The gift redeem ID, store ID, redeem amount and both wallet IDs stay
     * null, so getRedeemIncrement and getT557920_RedeemAmount return 0 for a record built this
     * way.
     */
    public GiftRedeemInfo(GiftInfo giftInfo, String redeemTime) {
        this.t557901_promotionDurationID = giftInfo.promotionDurationID;
        this.t557902_giftID = giftInfo.giftID;
        this.t557903_maxGiftRedeemAmount = giftInfo.maxGiftRedeemAmount;
        this.t557904_giftName = giftInfo.giftName;
        this.t557905_durationName = giftInfo.durationName;

        this.t557906_redeemStatus = "1";
        this.t557909_redeemTime = redeemTime;
        this.t557910_giftType = giftInfo.giftType;
        this.t557911_couponAmount = giftInfo.couponAmount;
        this.t557917_memberCardID = "";
        this.t557918_memberCardClass = "";
    }

    /**
     * Declaring the other constructor removes the implicit no-argument one, so this one is kept
     * for the XML framework to create instances.
     */
    public GiftRedeemInfo() {

    }

    /**
     * Reports the coupon amount scaled by 100 only when the transfer wallet ID is exactly "EW70";
     * any other ID, or null, gives 0. A null or non-numeric coupon amount makes parseInt throw
     * NumberFormatException, which is printed and turned into 0.
     */
    public int getRedeemIncrement() {
        if (t557921_TransferWalletID != null && t557921_TransferWalletID.equals("EW70")) {
            // 轉換後會員錢包代碼為 EW70
            try {
                return Integer.parseInt(t557911_couponAmount) / 100;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Applies the same rule to the redeem wallet ID and redeem amount, so "EW70" with "3000" gives
     * 30.
     */
    public int getT557920_RedeemAmount() {
        if (t557919_RedeemWalletID != null && t557919_RedeemWalletID.equals("EW70")) {
            // 兌換會員錢包代碼為 EW70
            try {
                return Integer.parseInt(t557920_RedeemAmount) / 100;
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Keeps only the text before the first space of the formatted time. If there is no space, or
     * the space is the first character, the whole formatted string is returned.
     */
    public String getRedeemTimeForShow() {
        String result = Utility.formatShowDate_yyyyMMddHHmmss(t557909_redeemTime);
        int space = result.indexOf(" ");
        if (space > 0) {
            //substring begin 至 end-1 的位置
            return result.substring(0, space);
        } else {
            return result;
        }
    }

    public String getStoreID() {
        return t557913_storeID;
    }

    public String getGiftType() {
        return t557910_giftType;
    }

    public String getGiftName() {
        return t557904_giftName;
    }

    public String getMemberCardID() {
        return t557917_memberCardID;
    }

    public String getMemberCardClass() {
        return t557918_memberCardClass;
    }

    public int getCouponAmount() {
        if (t557911_couponAmount != null) {
            try {
                return Integer.parseInt(t557911_couponAmount) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public int getMaxGiftRedeemAmount() {
        if (t557903_maxGiftRedeemAmount != null) {
            try {
                return Integer.parseInt(t557903_maxGiftRedeemAmount) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Both factors are truncated before they are multiplied, so a coupon amount of "5050" and a
     * maximum of "300" give 50 * 3 = 150, not the 151.5 of the exact values.
     */
    public int getCouponAmountSum() {
        return getCouponAmount() * getMaxGiftRedeemAmount();

    }
}
