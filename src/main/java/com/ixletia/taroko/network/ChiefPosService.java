/*
 * Carries the URL-encoded Trans payload set by getRequestEnvelope.
 */
package com.ixletia.taroko.network;

public class ChiefPosService {

	public String receiveData;

}
