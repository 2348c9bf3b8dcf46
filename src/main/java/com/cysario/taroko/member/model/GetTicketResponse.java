/*
 * Wraps the TicketToken returned by the ticket endpoint on top of the shared BaseCmdResponse.
 * MemberLoader checks getCode before it reads the token through getData. Parcelling carries the
 * token alone: writeToParcel writes only data, and the private Parcel constructor reads that one
 * value back.
 */
package com.cysario.taroko.member.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysario.taroko.common.model.BaseCmdResponse;

public class GetTicketResponse extends BaseCmdResponse{
	
	public TicketToken data;
	
	public GetTicketResponse() {
	}
	
	public GetTicketResponse(TicketToken data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes only the token; nothing from BaseCmdResponse is written here.
		dest.writeParcelable(data, flags);
	}
	
	public static final Parcelable.Creator<GetTicketResponse> CREATOR 
												= new Parcelable.Creator<GetTicketResponse>() {
        public GetTicketResponse createFromParcel(Parcel in) { return new GetTicketResponse(in); }
        public GetTicketResponse[] newArray(int size) { return new GetTicketResponse[size]; }
    };
    
    private GetTicketResponse(Parcel in) {
    	// Passes the TicketToken class loader so the nested Parcelable can be rebuilt.
    	data = in.readParcelable(TicketToken.class.getClassLoader());
    }
        
    @Override
    public String toString() {
    	return String.format("data: %s", data);
    }

	public TicketToken getData() {
		return data;
	}

	public void setData(TicketToken data) {
		this.data = data;
	}


}
