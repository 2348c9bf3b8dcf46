/*
 * Maps one T5554 gift entry and turns its raw money and time text into display values. An instance
 * can also be filled from a GiftUsage record through cloneFrom5567, which sets the is5554Empty
 * flag; entries read from XML keep it false unless the setter changes it.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5554", strict = false)
public class GiftCards {

    @Element(name = "T555401", required = false)
    public String giftName;

    @Element(name = "T555402", required = false)
    public String giftType;

    @Element(name = "T555403", required = false)
    private String giftTime;

    @Element(name = "T555404", required = false)
    public String campaignID;

    @Element(name = "T555405", required = false)
    public String campaignName;

    @Element(name = "T555406", required = false)
    private String giftMoney;

    @Element(name = "T555407", required = false)
    public String store;

    private boolean is5554Empty = false;

    public boolean isIs5554Empty() {
        return is5554Empty;
    }

    public void setIs5554Empty(boolean is5554Empty) {
        this.is5554Empty = is5554Empty;
    }

    /**
     * Divides the parsed text by 100 with truncation, so "1299" gives 12; null or non-numeric text
     * gives 0.
     */
    public int getGiftMoney() {
        if (giftMoney != null) {
            try {
                return Integer.parseInt(giftMoney) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Needs at least eight characters and joins the first four, next two and next two with
     * slashes, so "abcdefgh" becomes "abcd/ef/gh". Extra characters are dropped, and shorter or
     * null text gives an empty string.
     */
    public String getDueDate() {
        if (giftTime != null && giftTime.length() >= 8) {
            return giftTime.substring(0, 4) + "/" + giftTime.substring(4, 6) + "/" + giftTime.substring(6, 8);
        } else {
            return "";
        }
    }

    /**
     * The usage's reward increment becomes giftMoney, so getGiftMoney scales it by 100 as well;
     * giftTime and giftType are left as they were.
     */
    public void cloneFrom5567(GiftUsage usage) {
        this.store = usage.storeName;
        this.giftMoney = usage.rewardPointIncrement;
        this.campaignName = usage.rewardPointName;
        this.campaignID = "";
        this.giftName = "";
        is5554Empty = true;
    }
}
