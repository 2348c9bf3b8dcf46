/*
 * Callback receiving either a request's failure or its raw response string.
 */
package com.ixletia.taroko.network;

public interface RequestListener {

	public void onRequestFailure(Throwable th);

	public void onRequestSuccess(String response);

}
