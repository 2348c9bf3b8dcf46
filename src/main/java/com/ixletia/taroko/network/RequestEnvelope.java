package com.ixletia.taroko.network;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.1 envelope around RequestBody. ChiefPosService has no annotations, so simple-xml writes
 * its receiveData field as a plain child element.
 */
@Root(name = "Envelope")
@Namespace(prefix = "soap", reference = RequestEnvelope.SOAP_NAMESPACE)
public class RequestEnvelope {

    static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

    @Element(name = "Body")
    @Namespace(prefix = "soap", reference = SOAP_NAMESPACE)
    public RequestBody body = new RequestBody();
}
