/*
 * Collects the delivery, buyer, gift, invoice and payment-mix fields of an order, which Gson
 * serializes as the deliveryInfo object inside Payment. Each with... method sets one field and
 * returns this, so the whole object is built in one chained expression. There are no getters, so
 * the code only writes these values and never reads them back. Every field carries @Expose, so all
 * of them are included even when Gson serializes exposed fields only.
 */
package com.cysario.taroko.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Delivery part of a ZeroPayMakeOrder payment. The point exchange screens send it with
 * constant values (nothing is delivered), only storeGuid and writeBuildingGuid vary.
 */
public class DeliveryInfo {

    /**
     * A string field that is never set stays null and, under Gson defaults, is left out of the
     * JSON. The int and boolean fields are always written, as 0 or false when unset.
     */
    @Expose
    @SerializedName("writeAddress")
    private String writeAddress;

    @Expose
    @SerializedName("writeZipCode")
    private String writeZipCode;

    /**
     * No field here is checked, so whatever the caller passes, negative numbers included, goes
     * into the JSON unchanged.
     */
    @Expose
    @SerializedName("freight")
    private int freight;

    @Expose
    @SerializedName("writeName")
    private String writeName;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("payType")
    private int payType;

    @Expose
    @SerializedName("quantity")
    private int quantity;

    /**
     * bonusPoints, payEasyCash and sCash are whole-number ints, so a fractional amount cannot be
     * expressed.
     */
    @Expose
    @SerializedName("bonusPoints")
    private int bonusPoints;

    @Expose
    @SerializedName("payEasyCash")
    private int payEasyCash;

    /**
     * This sCash is separate from Payment's own sCash key, and nothing in either class keeps the
     * two equal.
     */
    @Expose
    @SerializedName("sCash")
    private int sCash;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("sellerType")
    private int sellerType;

    /**
     * Nothing ties isForFriend to friendName, friendEMail and toFriendNote. Setting the flag alone
     * sends it while those strings stay null.
     */
    @Expose
    @SerializedName("isForFriend")
    private boolean isForFriend;

    @Expose
    @SerializedName("friendName")
    private String friendName;

    @Expose
    @SerializedName("friendEMail")
    private String friendEMail;

    @Expose
    @SerializedName("toFriendNote")
    private String toFriendNote;

    /**
     * Dates and times go as plain strings, and no format is checked or applied here.
     */
    @Expose
    @SerializedName("deliveryDateString")
    private String deliveryDateString;

    @Expose
    @SerializedName("deliveryTimeString")
    private String deliveryTimeString;

    @Expose
    @SerializedName("genus")
    private String genus;

    @Expose
    @SerializedName("memberDeliveryID")
    private int memberDeliveryID;

    @Expose
    @SerializedName("writeBuildingGuid")
    private String writeBuildingGuid;

    @Expose
    @SerializedName("writeShortAddress")
    private String writeShortAddress;

    /**
     * deliveryType, receiptsType and sellerType are sent as raw ints, and this class gives their
     * values no names or checks.
     */
    @Expose
    @SerializedName("deliveryType")
    private int deliveryType;

    @Expose
    @SerializedName("receiptsType")
    private int receiptsType;

    @Expose
    @SerializedName("invoiceType")
    private String invoiceType;

    @Expose
    @SerializedName("isEinvoice")
    private boolean isEinvoice;

    @Expose
    @SerializedName("storeGuid")
    private String storeGuid;

    /**
     * discountCode also exists on Payment, and the two are set independently.
     */
    @Expose
    @SerializedName("discountCode")
    private String discountCode;

    @Expose
    @SerializedName("entrustSell")
    private int entrustSell;

    @Expose
    @SerializedName("isPaidByTravelcard")
    private boolean isPaidByTravelcard;

    /**
     * This is the empty starting point of each chain. For example, new
     * DeliveryInfo().withStoreGuid(g).withQuantity(1) leaves every other string null and every
     * other number 0.
     */
    public DeliveryInfo() {
    }

    public DeliveryInfo withWriteAddress(String writeAddress) {
        this.writeAddress = writeAddress;
        return this;
    }

    public DeliveryInfo withWriteZipCode(String writeZipCode) {
        this.writeZipCode = writeZipCode;
        return this;
    }

    public DeliveryInfo withFreight(int freight) {
        this.freight = freight;
        return this;
    }

    public DeliveryInfo withWriteName(String writeName) {
        this.writeName = writeName;
        return this;
    }

    public DeliveryInfo withPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public DeliveryInfo withPayType(int payType) {
        this.payType = payType;
        return this;
    }

    public DeliveryInfo withQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public DeliveryInfo withBonusPoints(int bonusPoints) {
        this.bonusPoints = bonusPoints;
        return this;
    }

    public DeliveryInfo withPayEasyCash(int payEasyCash) {
        this.payEasyCash = payEasyCash;
        return this;
    }

    public DeliveryInfo withSCash(int sCash) {
        this.sCash = sCash;
        return this;
    }

    public DeliveryInfo withNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public DeliveryInfo withSellerType(int sellerType) {
        this.sellerType = sellerType;
        return this;
    }

    public DeliveryInfo withIsForFriend(boolean isForFriend) {
        this.isForFriend = isForFriend;
        return this;
    }

    public DeliveryInfo withFriendName(String friendName) {
        this.friendName = friendName;
        return this;
    }

    public DeliveryInfo withFriendEMail(String friendEMail) {
        this.friendEMail = friendEMail;
        return this;
    }

    public DeliveryInfo withToFriendNote(String toFriendNote) {
        this.toFriendNote = toFriendNote;
        return this;
    }

    public DeliveryInfo withDeliveryDateString(String deliveryDateString) {
        this.deliveryDateString = deliveryDateString;
        return this;
    }

    public DeliveryInfo withDeliveryTimeString(String deliveryTimeString) {
        this.deliveryTimeString = deliveryTimeString;
        return this;
    }

    public DeliveryInfo withGenus(String genus) {
        this.genus = genus;
        return this;
    }

    public DeliveryInfo withMemberDeliveryID(int memberDeliveryID) {
        this.memberDeliveryID = memberDeliveryID;
        return this;
    }

    public DeliveryInfo withWriteBuildingGuid(String writeBuildingGuid) {
        this.writeBuildingGuid = writeBuildingGuid;
        return this;
    }

    public DeliveryInfo withWriteShortAddress(String writeShortAddress) {
        this.writeShortAddress = writeShortAddress;
        return this;
    }

    public DeliveryInfo withDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    public DeliveryInfo withReceiptsType(int receiptsType) {
        this.receiptsType = receiptsType;
        return this;
    }

    public DeliveryInfo withInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public DeliveryInfo withIsEinvoice(boolean isEinvoice) {
        this.isEinvoice = isEinvoice;
        return this;
    }

    /**
     * Setting a field twice keeps only the last value, since each with... method simply overwrites
     * it.
     */
    public DeliveryInfo withStoreGuid(String storeGuid) {
        this.storeGuid = storeGuid;
        return this;
    }

    public DeliveryInfo withDiscountCode(String discountCode) {
        this.discountCode = discountCode;
        return this;
    }

    public DeliveryInfo withEntrustSell(int entrustSell) {
        this.entrustSell = entrustSell;
        return this;
    }

    /**
     * Returns this like the rest, so it can end a chain whose result is then passed to
     * Payment.withDeliveryInfo.
     */
    public DeliveryInfo withIsPaidByTravelcard(boolean isPaidByTravelcard) {
        this.isPaidByTravelcard = isPaidByTravelcard;
        return this;
    }
}
