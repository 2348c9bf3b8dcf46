/*
 * Request body whose namespaced service element is created eagerly, so its receiveData can be set
 * directly.
 */
package com.ixletia.taroko.network;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

public class RequestBody {

    @Element(name="ChiefPosService")
    @Namespace(reference = "http://chiefpay.com/")
    public ChiefPosService service = new ChiefPosService();
}
