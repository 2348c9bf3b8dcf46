/*
 * Holds one boolean given at construction and returns it from getStatus.
 */
package com.cysario.taroko.member.model;

public class GetMemberCardStatus {
	boolean isOpen;
	public GetMemberCardStatus( boolean isOpen) {
		this.isOpen = isOpen;
	}
	public boolean getStatus() { return this.isOpen; }

}
