/*
 * Maps a required ChiefPosServiceResult element's text to a string.
 */
package com.ixletia.taroko.network;

import org.simpleframework.xml.Element;

public class ChiefPosServiceResult {
	@Element(name = "ChiefPosServiceResult")
	public String umallServiceResult;

}
