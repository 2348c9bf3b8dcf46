/*
 * Maps a required ChiefPosServiceResponse element's text to a string.
 */
package com.ixletia.taroko.network;

import org.simpleframework.xml.Element;

public class ChiefPosServiceResponse {
	@Element(name = "ChiefPosServiceResponse")
	public String umallServiceResult;

}
