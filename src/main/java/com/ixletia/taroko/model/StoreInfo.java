package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Unknown child elements are ignored because strict is false, and any absent element leaves its
 * field null.
 */
@Root(strict = false)
public class StoreInfo {

	/**
	 * Not bound to XML, so parsing never sets it and it stays 0 unless assigned in code.
	 */
	public long distance = 0;

	/**
	 * the ID of this store.
	 */
	@Element(name = "T421101", required = false)
	public String storeID;

	/**
	 * the name of this store.
	 */
	@Element(name = "T421102", required = false)
	public String storeName;

	/**
	 * the telephone number of this store.
	 */
	@Element(name = "T421103", required = false)
	public String storePhoneNumber;

	/**
	 * the fax number of this store.
	 */
	@Element(name = "T421104", required = false)
	public String storeFaxNumber;

	/**
	 * the address of this store.
	 */
	@Element(name = "T421105", required = false)
	public String storeAddress;

	/**
	 * the zip code of this store address.
	 */
	@Element(name = "T421106", required = false)
	public String storeZipCode;

	/**
	 * the coordinates of this store
	 */
	@Element(name = "T421107", required = false)
	public String storeCoordinate;

	/**
	 * the description of redeeming the gift at this store.
	 */
	@Element(name = "T421108", required = false)
	public String giftRedeemDescription;

	/**
	 * the promotion status of this store.
	 */
	@Element(name = "T421109", required = false)
	public String promotionStatus;

	/**
	 * the URL of brand information.
	 */
	@Element(name = "T421110", required = false)
	public String brandInfoURL;

}
