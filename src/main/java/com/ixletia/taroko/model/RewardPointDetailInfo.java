/*
 * Holds one T5538 point wallet record with its card, wallet, discount and coupon details as
 * optional text. getBonusEndDate reformats the end date from yyyyMMdd to yyyy/MM/dd, logging and
 * returning "" when it cannot. getBonusRemainder parses the balance and divides by 100, and
 * isBonus compares walletType with the TransitionBonus code.
 */
package com.ixletia.taroko.model;

import com.cysario.taroko.common.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5538", strict = false)
public class RewardPointDetailInfo {

    /**
     * - 卡別
     */
    @Element(required = false, name = "T553801")
    public String cardId;

    @Element(required = false, name = "T553802")
    public String cardDate;

    /**
     * - 點數內碼
     */
    @Element(required = false, name = "T553803")
    public String walletId;

    /**
     * - 點數名稱
     */
    @Element(required = false, name = "T553804")
    public String walletName;

    /**
     * - 本日累計新增點數
     */
    @Element(required = false, name = "T553805")
    public String walletAdd;

    /**
     * - 本日累計扣除點數
     */
    @Element(required = false, name = "T553806")
    public String walletReduse;

    /**
     * - 點數餘額
     */
    @Element(required = false, name = "T553807")
    public String walletBalance;

    /**
     * - 點數到期日
     */
    @Element(required = false, name = "T553808")
    public String walletEndDate;

    /**
     * - 點數優惠類型
     */
    @Element(required = false, name = "T553809")
    public String discountType;

    @Element(required = false, name = "T553810")
    public String discountByPoint;

    @Element(required = false, name = "T553811")
    public String discountByPrice;

    /**
     * - 使用說明
     */
    @Element(required = false, name = "T553812")
    public String useInfo;

    /**
     * - 點數類型
     */
    @Element(required = false, name = "T553813")
    public String walletType;

    /**
     * - 點數類型名稱
     */
    @Element(required = false, name = "T553814")
    public String walletTypeName;

    /**
     * - 帳號金流帳戶ID
     */
    @Element(required = false, name = "T553815")
    public String accountId;

    /**
     * - 點數起始日
     */
    @Element(required = false, name = "T553816")
    public String walletStartDate;

    /**
     * - 優惠上限
     */
    @Element(required = false, name = "T553817")
    public String discountMax;

    @Element(required = false, name = "T553819")
    public String uid;

    /**
     * - 優惠券使用狀態
     */
    @Element(required = false, name = "T553820")
    public String couponStatus;

    /**
     * - 優惠券實體Code
     */
    @Element(required = false, name = "T553821")
    public String cardCheckCode;

    /**
     * - 優惠券是否可再回收
     */
    @Element(required = false, name = "T553822")
    public String recycleStatus;

    /**
     * - 優惠券使用條件(金額)
     */
    @Element(required = false, name = "T553823")
    public String usePriceCondition;

    /**
     * - 優惠券使用條件(上限)
     */
    @Element(required = false, name = "T553824")
    public String usePriceConditionMax;

    /**
     * 取得點到期時間
     */
    public String getBonusEndDate() {
        new Date();
        // Both formatters are created per call; SimpleDateFormat keeps mutable state, so sharing
        // one instance across threads would need synchronization.
        SimpleDateFormat dateFormate1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dateFormate2 = new SimpleDateFormat("yyyy/MM/dd");

        String dateString;
        try {
            // Parses walletEndDate with the first pattern and prints it with the second. A null
            // walletEndDate or text that does not match throws, and the catch below turns that
            // into "". Parsing is lenient by default, so an out-of-range day rolls into the next
            // month instead of failing.
            dateString = dateFormate2.format(dateFormate1.parse(this.walletEndDate));
        } catch (Exception e) {
            // Catching Exception covers both a ParseException and the exception raised for a null
            // date, and the message goes to Logger.e before the fallback.
            Logger.e("RewardPointBonusInfo", e.getMessage());
            dateString = "";
        }
        return dateString;
    }

    public boolean isBonus() {
        // A null walletType gives false, because the null check runs before equals.
        return this.walletType != null && this.walletType.equals(UmallPointType.TransitionBonus.getCode());
    }

    public int getBonusRemainder() {
        int temp = 0;

        if (this.walletBalance != null) {
            try {
                // Integer division truncates: "5000" gives 50 and "99" gives 0. Null, non-integer
                // or out-of-range text leaves 0.
                temp = Integer.parseInt(this.walletBalance) / 100;
            } catch (NumberFormatException ignored) {
            }
        }

        return temp;
    }

}
