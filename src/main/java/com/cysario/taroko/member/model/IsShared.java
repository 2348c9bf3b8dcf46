/*
 * Holds one sharing flag as a Parcelable and formats it for logging. The flag is written as byte 1
 * or 0 and read back as true for any non-zero byte, and the public field and the accessors give
 * the same value.
 */
package com.cysario.taroko.member.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IsShared implements Parcelable{
	public boolean isShared;
	public IsShared() {
		
	}
	public IsShared(boolean isShared) {
		this.isShared = isShared;
	}


	@Override
	public int describeContents() {
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (isShared ? 1 : 0));
	}
	
	public static final Parcelable.Creator<IsShared> CREATOR 
	= new Parcelable.Creator<IsShared>() {
		public IsShared createFromParcel(Parcel in) { return new IsShared(in); }
		public IsShared[] newArray(int size) { return new IsShared[size]; }
	};
	
	private IsShared(Parcel in) {
		isShared = in.readByte() != 0;
	}
	
	@Override
	public String toString() {
		return String.format("isShared: %b", isShared);
	}
	
	public boolean getIsShared() {
		return isShared;
	}

	public void setIsShared(boolean isShared) {
		this.isShared = isShared;
	}
}
