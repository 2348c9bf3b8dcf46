/*
 * Maps one T5567 transaction entry whose values arrive as optional strings. Helpers turn them into
 * display values: a split campaign ID list, a formatted date-time and three amounts scaled down by
 * 100. GiftCards.cloneFrom5567 reads storeName, rewardPointIncrement and rewardPointName from this
 * class.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.common.Utility;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5567", strict = false)
public class GiftUsage {
    @Element(name = "T556701", required = false)
    public String receiptAmount;//	交易金額

    @Element(name = "T556702", required = false)
    public String transactionDate;//	交易日期

    @Element(name = "T556703", required = false)
    public String transactionTime;//	交易時間

    @Element(name = "T556704", required = false)
    public String transactionName;//	交易項目名稱

    @Element(name = "T556705", required = false)
    public String shopName;//	交易店家名稱

    @Element(name = "T556706", required = false)
    public String rewardPointName;//	交易活動名稱

    @Element(name = "T556707", required = false)
    public String rewardPointDecrement;//	點數扣除

    @Element(name = "T556708", required = false)
    public String rewardPointIncrement;//	點數回饋

    @Element(name = "T556709", required = false)
    public String rewardPointBalance;//	點數餘額

    @Element(name = "T556710", required = false)
    public String storeName;//	交易店家名稱

    @Element(name = "T556711", required = false)
    public String receipt_number;//	電子發票號碼

    /**
     * Private; it is read only through getCampaignIDList.
     */
    @Element(name = "T556715", required = false)
    private String campaignID;//	活動ID

    @Element(name = "T556716", required = false)
    public String campaignName;//	活動名稱

    @Element(name = "T556717", required = false)
    public String cardNumber;//	交易卡號

    /**
     * Returns null, not an empty array, for missing or empty text; otherwise it returns the
     * comma-split pieces, so "A,B" gives two IDs. String.split drops trailing empty pieces, so
     * "A,," gives one.
     */
    public String[] getCampaignIDList() {
        if (this.campaignID == null || this.campaignID.isEmpty()) {
            return null;
        } else {
            return this.campaignID.split(",");//活動ID以逗點分隔
        }
    }

    /**
     * Concatenates date and time with no separator and passes the single string to
     * Utility.formatShowDate.
     */
    public String getTransactionInfoTime() {
        return Utility.formatShowDate(transactionDate + transactionTime);
    }

    /**
     * Each of the three amount getters parses its text and divides by 100 with truncation, so
     * "10099" gives 100; null or non-numeric text gives 0.
     */
    public int getTransactionInfo_ReceiptAmount() {
        if (receiptAmount != null) {
            try {
                return Integer.parseInt(receiptAmount) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public int getTransactionInfo_IncomeDecrement() {
        if (rewardPointDecrement != null) {
            try {
                return Integer.parseInt(rewardPointDecrement) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public int getTransactionInfo_IncomeIncrement() {
        if (rewardPointIncrement != null) {
            try {
                return Integer.parseInt(rewardPointIncrement) / 100;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
