/*
 * Maps the required UmallServiceResult element to a string field.
 */
package com.ixletia.taroko.network;

import org.simpleframework.xml.Element;

public class UmallServiceResponse {

    @Element(name = "UmallServiceResult")
    public String umallServiceResult;

}
