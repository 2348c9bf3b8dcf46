/*
 * Maps one gift entry of a gift list response. Every value is kept as an optional string, and
 * unknown elements are ignored. Five getters parse selected amount fields and scale them down by
 * 100, each returning 0 when the text is absent or not an int. The remaining fields are used as
 * raw text, and GiftRedeemInfo copies several of them, unscaled, when it builds a redeem record.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GiftInfo {
    @Element(name = "T557801", required = false)
    public String promotionDurationID;

    @Element(name = "T557802", required = false)
    public String giftID;

    @Element(name = "T557803", required = false)
    public String giftName;

    @Element(name = "T557804", required = false)
    public String giftStock;

    @Element(name = "T557805", required = false)
    public String giftRedeemRewardPointID;

    @Element(name = "T557806", required = false)
    public String giftRedeemRewordPoint;

    @Element(name = "T557810", required = false)
    public String durationName;

    @Element(name = "T557811", required = false)
    public String giftType;

    @Element(name = "T557812", required = false)
    public String couponAmount;

    @Element(name = "T557813", required = false)
    public String couponBill;

    @Element(name = "T557814", required = false)
    public String maxGiftRedeemAmount;

    @Element(name = "T557815", required = false)
    public String redeemDescription;

    @Element(name = "T557816", required = false)
    public String giftImageURL;


    @Element(name = "T557831", required = false)
    public String difference;

    @Element(name = "T557832", required = false)
    public String amountBeforeRedeem;

    @Element(name = "T557833", required = false)
    public String amountAfterRedeem;

    @Element(name = "T557834", required = false)
    public String creditCardSecurityCode;

    @Element(name = "T557835", required = false)
    public String creditCardName;

    /**
     * All five numeric getters here follow the same pattern: Integer.parseInt followed by integer
     * division by 100, which truncates toward zero, so "2599" gives 25 and "-150" gives -1. Null
     * text and a NumberFormatException both fall back to 0, so a real zero cannot be told apart
     * from missing or bad input.
     */
    public int getCouponAmount() {
        if (couponAmount != null) {
            try {
                return Integer.parseInt(couponAmount) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public int getMaxGiftRedeemAmount() {
        if (maxGiftRedeemAmount != null) {
            try {
                return Integer.parseInt(maxGiftRedeemAmount) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public int getDifference() {
        if (difference != null) {
            try {
                return Integer.parseInt(difference) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public int getAmountBeforeRedeem() {
        if (amountBeforeRedeem != null) {
            try {
                return Integer.parseInt(amountBeforeRedeem) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Reads the field spelled giftRedeemRewordPoint; giftRedeemRewardPointID is separate and has
     * no converting getter.
     */
    public int getGiftRedeemRewordPoint() {
        if (giftRedeemRewordPoint != null) {
            try {
                return Integer.parseInt(giftRedeemRewordPoint) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
