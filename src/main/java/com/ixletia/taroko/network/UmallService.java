/*
 * Plain holder for a receiveData string with no XML mapping.
 */
package com.ixletia.taroko.network;

public class UmallService {

    public String receiveData;

}
