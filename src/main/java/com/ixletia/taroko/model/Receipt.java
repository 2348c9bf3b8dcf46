/*
 * Holds one T5542 receipt and adds getters that turn its raw text into display values. Amount and
 * income are parsed and divided by 100 with truncation. The shop name is split on newlines into
 * shop and cabinet parts, and the message has escaped line breaks expanded. Date and time are
 * joined and passed to Utility.formatShowDate. Missing or unparsable numbers and names fall back
 * to 0 or "" rather than throwing.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.common.Utility;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "T5542", strict = false)
public class Receipt {

    /**
     * - 收據ID
     */
    @Element(required = false, name = "T554209")
    public String t554209_ReceiptID;

    /**
     * - 刷卡機器代號
     */
    @Element(required = false, name = "T554204")
    public String t554204_PosMachineID;

    /**
     * - 交易日期
     */
    @Element(required = false, name = "T554202")
    public String t554202_PosMachineTransactionDate;

    /**
     * - 交易時間
     */
    @Element(required = false, name = "T554203")
    public String t554203_PosMachineTransactionTime;

    /**
     * - 交易總金額
     */
    @Element(required = false, name = "T554201")
    public String t554201_TransactionAmount;

    /**
     * - 交易類型ID
     */
    @Element(required = false, name = "T554213")
    public String t554213_TransactionName;

    /**
     * - 交易單被列印為收據
     */
    @Element(required = false, name = "T554214")
    public String t554214_PrintedReceipt;

    /**
     * - 交易ID
     */
    @Element(required = false, name = "T554205")
    public String t554205_TransactionID;

    /**
     * - 交易扣點狀態
     */
    @Element(required = false, name = "T554217")
    public String t554217_TransactionStatus;

    /**
     * - 欲給予商店ID
     */
    @Element(required = false, name = "T554207")
    public String t554207_ShopID;

    /**
     * - 商店名稱
     */
    @Element(required = false, name = "T554208")
    public String t554208_ShopName;

    /**
     * - 代入點數
     */
    @Element(required = false, name = "T554210")
    public String t554210_Income;

    /**
     * - 商品或折扣項目
     */
    @ElementList(required = false, entry = "T554212", inline = true)
    public List<String> t554212_ProductInfo;

    /**
     * - 付款方式與實際付款金額
     */
    @ElementList(required = false, entry = "T554211", inline = true)
    public List<String> t554211_PaymentTermAndAmount;
    /**
     * - 點數數量
     */
    @ElementList(required = false, entry = "T554218", inline = true)
    public List<String> t554218_RewardPoint;
    /**
     * - 收銀員
     */
    @Element(required = false, name = "T554219")
    public String t554219_CasherID;

    /**
     * - 給點狀態
     */
    @Element(required = false, name = "T554220")
    public String t554220_GiftRedeemStatus;

    /**
     * - 會員卡卡號
     */
    @Element(required = false, name = "T554221")
    public String t554221_MemberCardNumber;

    /**
     * - 會員卡名稱
     */
    @Element(required = false, name = "T554222")
    public String t554222_MemberCardName;

    @Element(required = false, name = "T554223")
    public String t554223_ReceiptCardNumber;

    @Element(required = false, name = "T554224")
    public String t554224_ReceiptCardName;

    /**
     * - 發票捐贈碼
     */
    @Element(required = false, name = "T554225")
    public String t554225_ReceiptDonate;

    /**
     * Raw text in which line breaks may appear as escapes; getReceiptMessage expands them.
     */
    @Element(required = false, name = "T554234")
    public String t554234_ReceiptMessage;


    public String getReceiptMessage() {
        if (t554234_ReceiptMessage == null || t554234_ReceiptMessage.isEmpty())
            return "";

        // Replaces each two-character sequence of a backslash followed by n with a real newline,
        // so text holding A, backslash, n, B comes back as two lines.
        return t554234_ReceiptMessage.replace("\\n", "\n");
    }

    public String getCabinet() {
        if (t554208_ShopName != null) {
            // Splits on a real newline character only. The escaped form that getReceiptMessage
            // handles does not split here.
            String[] array = t554208_ShopName.split("\n");

            // The second line is the cabinet: "Shop\nFloor" gives "Floor". A single-line name
            // gives "", and lines after the second are ignored.
            if (array.length > 1)
                return array[1];
            return "";
        }
        return "";
    }

    public String getShop() {
        if (t554208_ShopName != null) {
            // Same split as getCabinet, keeping the first line: "Shop\nFloor" gives "Shop".
            String[] array = t554208_ShopName.split("\n");

            // A name made only of newlines splits to an empty array, because split drops trailing
            // empty strings. The length check turns that case into "".
            if (array.length > 0)
                return array[0];
            return "";
        }
        return "";
    }

    public int getTransactionInfo_Income() {
        int result = 0;
        if (t554210_Income != null) {
            try {
                // Integer division truncates: "12345" gives 123. Decimal or out-of-range text
                // leaves 0.
                result = Integer.parseInt(t554210_Income) / 100;

            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public String getTransactionInfoTime() {
        // Joins date then time with no separator, and a null part becomes the text "null" in the
        // joined string.
        return Utility.formatShowDate(t554202_PosMachineTransactionDate + t554203_PosMachineTransactionTime);
    }

    public int getTransactionAmount() {
        int result = 0;
        if (t554201_TransactionAmount != null) {
            try {
                // Same parse-and-truncate rule as the income getter: "9999" gives 99.
                result = Integer.parseInt(t554201_TransactionAmount) / 100;

            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }
}
