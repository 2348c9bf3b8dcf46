/*
 * Maps the namespaced ChiefPosServiceResponse element to a ChiefPosServiceResult holding the
 * result string.
 */
package com.ixletia.taroko.network;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

public class ResponseBody {

    @Element(name = "ChiefPosServiceResponse")
    @Namespace(reference = "http://chiefpay.com/")
    public ChiefPosServiceResult service;
}
