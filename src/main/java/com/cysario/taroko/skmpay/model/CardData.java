/*
 * Holds one credit card record delivered as JSON and passes it between Android components as a
 * Parcelable. Gson fills the annotated fields by their serialized key names, and the setters let
 * code build or patch a record by hand. writeToParcel and the private Parcel constructor move the
 * sixteen fields in one fixed order, and CREATOR rebuilds instances from that stream, so both
 * lists must change together.
 */
package com.cysario.taroko.skmpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardData implements Parcelable {
    // 後台傳遞信用卡資訊內容
    @Expose
    @SerializedName("cardToken")
    String cardToken;                   // 信用卡Token
    @Expose
    @SerializedName("cardHash")
    String cardHash;                    // 信用卡Hash
    @Expose
    @SerializedName("bankNo")
    String bankNo;                      // 信用卡銀行代號
    @Expose
    @SerializedName("coBranded")
    String coBranded;                   // 聯名卡代號
    @Expose
    @SerializedName("coBrandCardEventCode")
    String coBrandCardEventCode;        // 聯名卡活動代號
    @Expose
    @SerializedName("coBrandCardStartDate")
    String coBrandCardStartDate;        // 聯名卡活動開始日
    @Expose
    @SerializedName("coBrandCardEndDate")
    String coBrandCardEndDate;          // 聯名卡活動結束日
    /**
     * paymentType travels as an int in the eighth slot of the parcel stream, between the co-brand
     * end date and the card number, and must keep that position on both sides.
     */
    @Expose
    @SerializedName("paymentType")
    int paymentType;                    // 信用卡類型

    @Expose
    @SerializedName("cardNumber")
    String cardNumber;                  // 信用卡卡號
    @Expose
    @SerializedName("cardName")
    String cardName;                    // 卡面名稱
    @Expose
    @SerializedName("expDate")
    String expDate;                     // 效期
    @Expose
    @SerializedName("cardType")
    int cardType;                       // 信用卡卡別
    @Expose
    @SerializedName("cardStatus")
    int cardStatus;                     // 信用卡狀態
    @Expose
    @SerializedName("availableAmount")
    int availableAmount;                // 可用餘額
    @Expose
    @SerializedName("cardExpiringStatus")
    int cardExpiringStatus;             // 到期狀態
    @Expose
    @SerializedName("cardImg")
    String cardImg;                     // 圖片資源

    /**
     * cardImg has a getter but no setter, so it is only filled from JSON or from a parcel.
     */
    public String getCardImg() {
        return cardImg;
    }

    public String getCardToken() {
        return cardToken;
    }

    /**
     * Setters assign without validation, so a null or empty value is stored exactly as given.
     */
    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getCardHash() {
        return cardHash;
    }

    public void setCardHash(String cardHash) {
        this.cardHash = cardHash;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getCoBranded() {
        return coBranded;
    }

    public void setCoBranded(String coBranded) {
        this.coBranded = coBranded;
    }

    public String getCoBrandCardEventCode() {
        return coBrandCardEventCode;
    }

    public void setCoBrandCardEventCode(String coBrandCardEventCode) {
        this.coBrandCardEventCode = coBrandCardEventCode;
    }

    public String getCoBrandCardStartDate() {
        return coBrandCardStartDate;
    }

    public void setCoBrandCardStartDate(String coBrandCardStartDate) {
        this.coBrandCardStartDate = coBrandCardStartDate;
    }

    public String getCoBrandCardEndDate() {
        return coBrandCardEndDate;
    }

    public void setCoBrandCardEndDate(String coBrandCardEndDate) {
        this.coBrandCardEndDate = coBrandCardEndDate;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(int availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getCardExpiringStatus() {
        return cardExpiringStatus;
    }

    public void setCardExpiringStatus(int cardExpiringStatus) {
        this.cardExpiringStatus = cardExpiringStatus;
    }

    /**
     * Gson creates instances through this no-arg constructor, so keys absent from the JSON keep
     * the Java defaults: null for strings and 0 for ints.
     */
    public CardData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a Parcel carries no field names,
     * so a reordered or missing read shifts every later value, e.g. skipping cardHash would put
     * the bank number into cardHash.
     */
    private CardData(Parcel in) {
        cardToken = in.readString();
        cardHash = in.readString();
        bankNo = in.readString();
        coBranded = in.readString();
        coBrandCardEventCode = in.readString();
        coBrandCardStartDate = in.readString();
        coBrandCardEndDate = in.readString();
        paymentType = in.readInt();
        cardNumber = in.readString();
        cardName = in.readString();
        expDate = in.readString();
        cardType = in.readInt();
        cardStatus = in.readInt();
        availableAmount = in.readInt();
        cardExpiringStatus = in.readInt();
        cardImg = in.readString();
    }

    /**
     * Writes eleven strings and five ints in declaration order; a null string is written as a null
     * marker and read back as null, and flags is ignored because no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardToken);
        dest.writeString(cardHash);
        dest.writeString(bankNo);
        dest.writeString(coBranded);
        dest.writeString(coBrandCardEventCode);
        dest.writeString(coBrandCardStartDate);
        dest.writeString(coBrandCardEndDate);
        dest.writeInt(paymentType);
        dest.writeString(cardNumber);
        dest.writeString(cardName);
        dest.writeString(expDate);
        dest.writeInt(cardType);
        dest.writeInt(cardStatus);
        dest.writeInt(availableAmount);
        dest.writeInt(cardExpiringStatus);
        dest.writeString(cardImg);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this public static CREATOR field to unparcel CardData; createFromParcel
     * delegates to the private constructor and newArray allocates a typed array of null slots.
     */
    public static final Creator<CardData> CREATOR = new Creator<CardData>() {
        @Override
        public CardData createFromParcel(Parcel source) {
            return new CardData(source);
        }

        @Override
        public CardData[] newArray(int size) {
            return new CardData[size];
        }
    };
}
