/*
 * Holds one T5532 reward point record and classifies it by comparing its type code with
 * UmallPointType codes. All fields are optional text. The balance getter parses it and divides by
 * 100, and the due date getters pass the raw date to Utility for a display string or a Date. Most
 * is-methods require both the type and the balance to be present, while checkByType needs only the
 * type.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.common.Utility;

import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5532", strict = false)
public class RewardPoint {

    @Element(required = false, name = "T553201")
    public String rewardPointID;

    @Element(required = false, name = "T553202")
    public String rewardPointIncrement;

    @Element(required = false, name = "T553203")
    public String rewardPointDecrement;

    @Element(required = false, name = "T553204")
    public String rewardPointBalance;

    /**
     * 點數最近到期日(年月日)
     */
    @Element(required = false, name = "T553205")
    public String rewardPointRecentDueDate;

    @Element(required = false, name = "T553206")
    public String rewardPointName;

    @Element(required = false, name = "T553207")
    public String rewardPointType;

    @Element(required = false, name = "T553208")
    public String dayCumulativeRewardPoint;

    @Element(required = false, name = "T553209")
    public String rewardPointUsageGuide;

    @Element(required = false, name = "T553210")
    public String rewardPointUsagePlace;

    /**
     * @return 點數餘額
     */
    public int getRewardPointBalance() {

        int point = 0;

        if (rewardPointBalance != null) {
            try {
                // Integer division truncates: "12345" gives 123. Null, non-integer or out-of-range
                // text leaves 0.
                point = Integer.parseInt(rewardPointBalance) / 100;

            } catch (NumberFormatException ignored) {

            }
        }
        return point;
    }

    public String getRewardPointRecentDueDate() {
        // Appends " 000000" so the date-only value carries a time part, formats the result, then
        // keeps only the text before the first space. If the formatted text has no space, it is
        // returned whole.
        return Utility.formatShowDate(this.rewardPointRecentDueDate + " 000000").split(" ")[0];
    }

    public Date getRewardPointRecentDueDateDateFormat() {
        // Hands the raw date text to Utility.formatSKMDate without padding, unlike the string
        // getter above.
        return Utility.formatSKMDate(this.rewardPointRecentDueDate);
    }

    public boolean isBonus() {
        // A record with a matching type but a null balance is not counted. The null check on
        // rewardPointType comes before equals so a missing type gives false.
        return (rewardPointType != null && rewardPointBalance != null && rewardPointType.equals(UmallPointType.TransitionBonus.getCode()));
    }

    public boolean isCoupon() {
        return (rewardPointType != null && rewardPointBalance != null && rewardPointType.equals(UmallPointType.Coupon.getCode()));
    }

    public boolean isCashVoucher() {
        return (rewardPointType != null && rewardPointBalance != null && rewardPointType.equals(UmallPointType.CashVoucher.getCode()));
    }

    public boolean isVoucher() {
        return (rewardPointType != null && rewardPointBalance != null && rewardPointType.equals(UmallPointType.Voucher.getCode()));
    }

    public boolean isEWallet01() {
        return (rewardPointType != null && rewardPointBalance != null && rewardPointType.equals(UmallPointType.EWallet01.getCode()));
    }

    public boolean isEWallet11() {
        return (rewardPointType != null && rewardPointBalance != null && rewardPointType.equals(UmallPointType.EWallet11.getCode()));
    }

    public boolean isBalanceCard() {
        // Matches either the BalanceCard20 or the BalanceCard30 code.
        return (rewardPointType != null && rewardPointBalance != null && (rewardPointType.equals(UmallPointType.BalanceCard20.getCode()) || rewardPointType.equals(UmallPointType.BalanceCard30.getCode())));
    }

    public boolean isUserVoucher() {
        // True for a coupon or a cash voucher, so both cases inherit the non-null balance
        // requirement.
        return this.isCoupon() || this.isCashVoucher();
    }

    public boolean checkByType(UmallPointType type) {
        // Ignores whether the balance is present. type must be non-null whenever rewardPointType
        // is set, because getCode is then called on it.
        return (rewardPointType != null && rewardPointType.equals(type.getCode()));
    }
}
