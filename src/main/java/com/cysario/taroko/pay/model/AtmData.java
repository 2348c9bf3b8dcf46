/*
 * Holds bank and payment details (bank name, code, account, deadline, amount) that Gson fills from
 * JSON keys of the same names and that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the five fields in the same order, and CREATOR
 * relies on that order to rebuild an instance. Setters and with-methods change fields in place,
 * and the with-methods return this for chaining.
 */
package com.cysario.taroko.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AtmData  implements Parcelable {

    /**
     * SerializedName sets the JSON key; Expose marks the field for a Gson instance configured to
     * include only exposed fields.
     */
    @SerializedName("bankName")
    @Expose
    public String bankName;
    @SerializedName("bankCode")
    @Expose
    public String bankCode;
    @SerializedName("bankAccount")
    @Expose
    public String bankAccount;
    @SerializedName("deadlineDate")
    @Expose
    public String deadlineDate;
    /**
     * An int, so an amount missing from the JSON leaves the default 0, while missing string fields
     * stay null.
     */
    @SerializedName("amount")
    @Expose
    public int amount;


    /**
     * No-arg constructor for filling fields afterwards, either by Gson or through the
     * with-methods.
     */
    public AtmData(){}

    public AtmData(String bankName, String bankCode, String bankAccount, String deadlineDate, int amount){
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.bankAccount = bankAccount;
        this.deadlineDate = deadlineDate;
        this.amount = amount;
    }

    @Override
    public int describeContents()
    {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order is the parcel layout: it must match the reads in AtmData(Parcel) one for one,
        // or values land in the wrong fields. Null strings are written and read back as null.
        dest.writeString(bankName);
        dest.writeString(bankCode);
        dest.writeString(bankAccount);
        dest.writeString(deadlineDate);
        dest.writeInt(amount);

    }

    /**
     * Called only from CREATOR when rebuilding an instance from a parcel.
     */
    protected AtmData(Parcel in)
    {
        bankName = in.readString();
        bankCode = in.readString();
        bankAccount = in.readString();
        deadlineDate = in.readString();
        amount = in.readInt();

    }


    /**
     * Android uses this to rebuild AtmData from a Parcel and to allocate arrays of it.
     */
    public static final Creator<AtmData> CREATOR = new Creator<AtmData>()
    {
        @Override
        public AtmData createFromParcel(Parcel in)
        {
            return new AtmData(in);
        }

        @Override
        public AtmData[] newArray(int size)
        {
            return new AtmData[size];
        }
    };

    /**
     *
     * @return
     * The bankName
     */
    public String getBankName() {
        return bankName;
    }

    /**
     *
     * @param bankName
     * The bankName
     */
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     *
     * @return
     * The bankCode
     */
    public String getBankCode() {
        return bankCode;
    }

    /**
     *
     * @param bankCode
     * The bankCode
     */
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     *
     * @return
     * The bankAccount
     */
    public String getBankAccount() {
        return bankAccount;
    }

    /**
     *
     * @param bankAccount
     * The bankAccount
     */
    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     *
     * @return
     * The deadlineDate
     */
    public String getDeadlineDate() {
        return deadlineDate;
    }

    /**
     *
     * @param deadlineDate
     * The deadlineDate
     */
    public void setDeadlineDate(String deadlineDate) {
        this.deadlineDate = deadlineDate;
    }

    /**
     *
     * @return
     * The amount
     */
    public int getAmount() {
        return amount;
    }

    /**
     *
     * @param amount
     * The amount
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }


    /**
     * Each with-method sets one field and returns this, so calls chain, e.g. new
     * AtmData().withBankName(n).withAmount(100) yields one object with both fields set.
     */
    public AtmData withBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }
    public AtmData withBankCode(String bankCode) {
        this.bankCode = bankCode;
        return this;
    }
    public AtmData withBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
        return this;
    }
    public AtmData withDeadlineDate(String deadlineDate) {
        this.deadlineDate = deadlineDate;
        return this;
    }
        public AtmData withAmount(int amount) {
        this.amount = amount;
        return this;
    }

}
