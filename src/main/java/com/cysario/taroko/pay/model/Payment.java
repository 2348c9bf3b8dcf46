/*
 * Gathers the fields of one order payment for Gson, with a DeliveryInfo nested under deliveryInfo.
 * Each with... method assigns one field and returns the same instance, so a request is built by
 * chaining from the no-argument constructor. There are no getters. Every field is marked @Expose,
 * so a Gson that serializes only exposed fields still writes all of them.
 */
package com.cysario.taroko.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payment part of a ZeroPayMakeOrder request: one item of the deal (businessHourGuid = bid)
 * at the selected store, amount 0 and every cash, card and ATM field empty or zero.
 */
public class Payment {

    @Expose
    @SerializedName("ticketId")
    private String ticketId;

    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("orderGuid")
    private String orderGuid;

    @Expose
    @SerializedName("sessionId")
    private String sessionId;

    @Expose
    @SerializedName("pezId")
    private String pezId;

    @Expose
    @SerializedName("businessHourGuid")
    private String businessHourGuid;

    /**
     * The DeliveryInfo reference is stored, not copied, so changing that object after
     * withDeliveryInfo but before serialization changes what is sent. If it is left unset, Gson
     * defaults omit the key.
     */
    @Expose
    @SerializedName("deliveryInfo")
    private DeliveryInfo deliveryInfo;

    @Expose
    @SerializedName("deliveryCharge")
    private int deliveryCharge;

    @Expose
    @SerializedName("quantity")
    private int quantity;

    /**
     * amount, deliveryCharge and the cash fields are plain ints, and nothing here relates them to
     * each other or to quantity.
     */
    @Expose
    @SerializedName("amount")
    private int amount;

    @Expose
    @SerializedName("bCash")
    private int bCash;

    @Expose
    @SerializedName("sCash")
    private int sCash;

    @Expose
    @SerializedName("pCash")
    private int pCash;

    /**
     * discountCode likewise repeats a DeliveryInfo key and is set on its own.
     */
    @Expose
    @SerializedName("discountCode")
    private String discountCode;

    /**
     * selectedStoreGuid is a separate key from DeliveryInfo's storeGuid, and this class does not
     * fill one from the other.
     */
    @Expose
    @SerializedName("selectedStoreGuid")
    private String selectedStoreGuid;

    @Expose
    @SerializedName("itemOptions")
    private String itemOptions;

    @Expose
    @SerializedName("donationReceiptsType")
    private int donationReceiptsType;

    @Expose
    @SerializedName("paymentAPIProvider")
    private int paymentAPIProvider;

    /**
     * The three booleans default to false and are always written, unlike unset strings, which stay
     * null.
     */
    @Expose
    @SerializedName("isItem")
    private boolean isItem;

    @Expose
    @SerializedName("isPaidByATM")
    private boolean isPaidByATM;

    @Expose
    @SerializedName("isShoppingCart")
    private boolean isShoppingCart;

    /**
     * Card data is held in plain String fields with no formatting. Expiry month and year are
     * strings too, so a leading zero such as "05" is kept as given.
     */
    @Expose
    @SerializedName("creditcardNumber")
    private String creditcardNumber;

    @Expose
    @SerializedName("creditcardSecurityCode")
    private String creditcardSecurityCode;

    @Expose
    @SerializedName("creditcardExpireMonth")
    private String creditcardExpireMonth;

    @Expose
    @SerializedName("creditcardExpireYear")
    private String creditcardExpireYear;

    @Expose
    @SerializedName("atmAccount")
    private String atmAccount;

    @Expose
    @SerializedName("addressInfo")
    private String addressInfo;

    @Expose
    @SerializedName("referenceId")
    private String referenceId;

    /**
     * Starting point of each chain. For example, new
     * Payment().withBusinessHourGuid(g).withQuantity(1) sends quantity 1, every other number 0 and
     * every boolean false, and leaves the remaining strings null.
     */
    public Payment() {
    }

    public Payment withTicketId(String ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    public Payment withTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public Payment withOrderGuid(String orderGuid) {
        this.orderGuid = orderGuid;
        return this;
    }

    public Payment withSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public Payment withPezId(String pezId) {
        this.pezId = pezId;
        return this;
    }

    public Payment withBusinessHourGuid(String businessHourGuid) {
        this.businessHourGuid = businessHourGuid;
        return this;
    }

    /**
     * Passing null clears a delivery that was set earlier.
     */
    public Payment withDeliveryInfo(DeliveryInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
        return this;
    }

    public Payment withDeliveryCharge(int deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
        return this;
    }

    /**
     * This quantity and DeliveryInfo's quantity are separate keys, and each must be set for it to
     * be non-zero.
     */
    public Payment withQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public Payment withAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public Payment withBCash(int bCash) {
        this.bCash = bCash;
        return this;
    }

    public Payment withSCash(int sCash) {
        this.sCash = sCash;
        return this;
    }

    public Payment withPCash(int pCash) {
        this.pCash = pCash;
        return this;
    }

    public Payment withDiscountCode(String discountCode) {
        this.discountCode = discountCode;
        return this;
    }

    public Payment withSelectedStoreGuid(String selectedStoreGuid) {
        this.selectedStoreGuid = selectedStoreGuid;
        return this;
    }

    public Payment withItemOptions(String itemOptions) {
        this.itemOptions = itemOptions;
        return this;
    }

    public Payment withDonationReceiptsType(int donationReceiptsType) {
        this.donationReceiptsType = donationReceiptsType;
        return this;
    }

    public Payment withPaymentAPIProvider(int paymentAPIProvider) {
        this.paymentAPIProvider = paymentAPIProvider;
        return this;
    }

    public Payment withIsItem(boolean isItem) {
        this.isItem = isItem;
        return this;
    }

    public Payment withIsPaidByATM(boolean isPaidByATM) {
        this.isPaidByATM = isPaidByATM;
        return this;
    }

    public Payment withIsShoppingCart(boolean isShoppingCart) {
        this.isShoppingCart = isShoppingCart;
        return this;
    }

    public Payment withCreditcardNumber(String creditcardNumber) {
        this.creditcardNumber = creditcardNumber;
        return this;
    }

    public Payment withCreditcardSecurityCode(String creditcardSecurityCode) {
        this.creditcardSecurityCode = creditcardSecurityCode;
        return this;
    }

    public Payment withCreditcardExpireMonth(String creditcardExpireMonth) {
        this.creditcardExpireMonth = creditcardExpireMonth;
        return this;
    }

    public Payment withCreditcardExpireYear(String creditcardExpireYear) {
        this.creditcardExpireYear = creditcardExpireYear;
        return this;
    }

    public Payment withATMAccount(String atmAccount) {
        this.atmAccount = atmAccount;
        return this;
    }

    public Payment withAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
        return this;
    }

    /**
     * Like every setter here, a second call overwrites the first value rather than adding to it.
     */
    public Payment withReferenceId(String referenceId) {
        this.referenceId = referenceId;
        return this;
    }
}
