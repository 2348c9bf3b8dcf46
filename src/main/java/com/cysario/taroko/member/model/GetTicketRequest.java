/*
 * Carries the fields of a login ticket request. Gson maps each exposed field to the JSON key in
 * its annotation, and the Parcelable methods let the request travel between Android components.
 * MemberLoader fills it through the chained with* setters, each of which assigns one field and
 * returns the same object. Writing to and reading from a Parcel both follow one fixed field order.
 */
package com.cysario.taroko.member.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTicketRequest implements Parcelable{
	
	@SerializedName("skmToken")
	@Expose
    private String skmToken;
	@SerializedName("cardCheckCode")
	@Expose
    private String cardCheckCode;
	@SerializedName("cardNumber")
	@Expose
    private String cardNumber;
	@SerializedName("deviceId")
	@Expose
    private String deviceId;
	@SerializedName("deviceOs")
	@Expose
    private String deviceOs;
	@SerializedName("registrationId")
	@Expose
    private String registrationId;
	@SerializedName("webLoginPassword")
	@Expose
    private String webLoginPassword;
	@SerializedName("isShared")
	@Expose
    private boolean isShared;
	
	/**
	 * Used with the with* chain; all strings start as null until set.
	 */
	public GetTicketRequest() {
		
	}
	
	public GetTicketRequest(String skmToken, String cardCheckCode,
			String cardNumber, String deviceId, String deviceOs,
			String registrationId, String webLoginPassword, boolean isShared) {
		this.skmToken = skmToken;
		this.cardCheckCode = cardCheckCode;
		this.cardNumber = cardNumber;
		this.deviceId = deviceId;
		this.deviceOs = deviceOs;
		this.registrationId = registrationId;
		this.webLoginPassword = webLoginPassword;
		this.isShared = isShared;
	}



	//------------------------------------------------------------------
	//  Parcelable
	//------------------------------------------------------------------	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the private Parcel constructor exactly, because Parcel reads
		// values back by position. A new field has to go in the same place in both methods.
		dest.writeString(skmToken);
		dest.writeString(cardCheckCode);
		dest.writeString(cardNumber);
		dest.writeString(deviceId);
		dest.writeString(deviceOs);
		dest.writeString(registrationId);
		dest.writeString(webLoginPassword);
		// The flag is written as byte 1 or 0, and the reader treats any non-zero byte as true.
		dest.writeByte((byte) (isShared ? 1 : 0));
	}

	/**
	 * Lets the framework rebuild a request, or an array of them, from a Parcel.
	 */
	public static final Parcelable.Creator<GetTicketRequest> CREATOR = new Parcelable.Creator<GetTicketRequest>() {
        public GetTicketRequest createFromParcel(Parcel in) { return new GetTicketRequest(in); }
        public GetTicketRequest[] newArray(int size) { return new GetTicketRequest[size]; }
    };

    private GetTicketRequest(Parcel in) {
		skmToken = in.readString();
		cardCheckCode = in.readString();
		cardNumber = in.readString();
		deviceId = in.readString();
		deviceOs = in.readString();
		registrationId = in.readString();
		webLoginPassword = in.readString();
    	isShared = in.readByte() != 0;
	}	

	public String getSkmToken() {
		return skmToken;
	}

	public void setSkmToken(String skmToken) {
		this.skmToken = skmToken;
	}

	/**
	 * Returns this so calls chain, as in MemberLoader.refreshAccessToken.
	 */
	public GetTicketRequest withSkmToken(String skmToken) {
		this.skmToken = skmToken;
		return this;
	}
	
	public String getCardCheckCode() {
		return cardCheckCode;
	}

	public void setCardCheckCode(String cardCheckCode) {
		this.cardCheckCode = cardCheckCode;
	}
	
	public GetTicketRequest withCardCheckCode(String cardCheckCode) {
		this.cardCheckCode = cardCheckCode;
		return this;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	
	public GetTicketRequest withCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
		return this;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public GetTicketRequest withDeviceId(String deviceId) {
		this.deviceId = deviceId;
		return this;
	}

	public String getDeviceOs() {
		return deviceOs;
	}

	public void setDeviceOs(String deviceOs) {
		this.deviceOs = deviceOs;
	}
	
	public GetTicketRequest withDeviceOs(String deviceOs) {
		this.deviceOs = deviceOs;
		return this;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}
	
	public GetTicketRequest withRegistrationId(String registrationId) {
		this.registrationId = registrationId;
		return this;
	}

	public String getWebLoginPassword() {
		return webLoginPassword;
	}

	public void setWebLoginPassword(String webLoginPassword) {
		this.webLoginPassword = webLoginPassword;
	}
	
	public GetTicketRequest withWebLoginPassword(String webLoginPassword) {
		this.webLoginPassword = webLoginPassword;
		return this;
	}

	public boolean isIsShared() {
		return isShared;
	}

	public void setIsShared(boolean isShared) {
		this.isShared = isShared;
	}

	public GetTicketRequest withIsShared(boolean isShared) {
		this.isShared = isShared;
		return this;
	}
	
    /**
     * Formats all eight fields in declaration order.
     */
    @Override
    public String toString() {
    	return String.format("skmToken: %s, cardCheckCode: %s, cardNumber %s, deviceId: %s, deviceOs: %s, registrationId: %s, webLoginPassword: %s, isShared: %b",
    			skmToken, cardCheckCode, cardNumber, deviceId, deviceOs, registrationId, webLoginPassword, isShared);
    }
}
