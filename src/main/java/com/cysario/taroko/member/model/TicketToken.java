/*
 * Holds the token data returned by the ticket endpoint. Gson fills the exposed fields from the
 * JSON keys in their annotations, and the Parcelable methods copy all five fields in one fixed
 * order. MemberLoader reads the access token, the type and getExpiredTimeMillis to build the
 * AccessToken it stores, and reads isShared to update the member's sharing setting.
 */
package com.cysario.taroko.member.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.util.Logger;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketToken implements Parcelable{
	
	@SerializedName("accessToken")
	@Expose
    public String accessToken;
	/**
	 * A relative count of seconds, not a timestamp; getExpiredTimeMillis turns it into an absolute
	 * time.
	 */
	@SerializedName("expiresIn")
	@Expose
    public int expiresIn;
	@SerializedName("tokenType")
	@Expose
    public String tokenType;
	@SerializedName("isShared")
	@Expose
    public boolean isShared;
	@SerializedName("refreshToken")
	@Expose
    public String refreshToken;
	
	public TicketToken() {
	}


	public TicketToken(String accessToken, int expiresIn, String tokenType,
			boolean isShared, String refreshToken) {
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
		this.tokenType = tokenType;
		this.isShared = isShared;
		this.refreshToken = refreshToken;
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
		// This order must match the private Parcel constructor, because values are read back by
		// position.
		dest.writeString(accessToken);
		dest.writeInt(expiresIn);
		dest.writeString(tokenType);
		dest.writeByte((byte) (isShared ? 1 : 0));
		dest.writeString(refreshToken);
	}

	public static final Parcelable.Creator<TicketToken> CREATOR = new Parcelable.Creator<TicketToken>() {
        public TicketToken createFromParcel(Parcel in) { return new TicketToken(in); }
        public TicketToken[] newArray(int size) { return new TicketToken[size]; }
    };
    
    private TicketToken(Parcel in) {
		accessToken = in.readString();
		expiresIn = in.readInt();
		tokenType = in.readString();
		isShared = in.readByte() != 0;
		refreshToken = in.readString();
	}

    @Override
    public String toString() {
    	return String.format("accessToken: %s, expiresIn: %d, tokenType: %s, isShared: %b, refreshToken: %s",
    			accessToken, expiresIn, tokenType, isShared, refreshToken);
    }
    
	//------------------------------------------------------------------
	//  Getters and Setters
	//------------------------------------------------------------------
	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public int getExpiresIn() {
		return expiresIn;
	}
	
	// calculate expired time in millis
	public long getExpiredTimeMillis() {
		try {
			// Multiplying by 1000L does the arithmetic in long, so large lifetimes do not overflow
			// int. Example: expiresIn 3600 at a current time of 1,000,000 ms gives 1,000,000 +
			// 3,600,000 = 4,600,000. The result depends on when the method is called, so a later
			// call gives a later expiry for the same token.
			return System.currentTimeMillis() + this.getExpiresIn() * 1000L;
		} catch (Exception e) {
			Logger.e("TicketToken", e.toString());
		}		
		return 0;
	}

	public void setExpiresIn(int expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getTokenType() {
		return tokenType;
	}

	public void setTokenType(String tokenType) {
		this.tokenType = tokenType;
	}

	public String getRefreshToken() {
		return refreshToken;
	}
	
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	
	public boolean getIsShared() {
		return isShared;
	}
	
	public void setIsShared(boolean isShared) {
		this.isShared = isShared;
	}
    
	/**
	 * Chained setters for four of the fields, each returning this.
	 */
	public TicketToken withAccessToken(String accessToken) {
		this.accessToken = accessToken;
		return this;
	}

	public TicketToken withExpiresIn(int expiresIn) {
		this.expiresIn = expiresIn;
		return this;
	}

	public TicketToken withTokenType(String tokenType) {
		this.tokenType = tokenType;
		return this;
	}

	public TicketToken withRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
		return this;
	}

}
