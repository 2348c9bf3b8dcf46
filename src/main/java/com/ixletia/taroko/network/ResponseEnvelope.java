package com.ixletia.taroko.network;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * SOAP envelope of the reply; only the Body is read, other parts are ignored.
 */
@Root(name = "Envelope", strict = false)
public class ResponseEnvelope {

    @Element(name = "Body")
    public ResponseBody body;
}
