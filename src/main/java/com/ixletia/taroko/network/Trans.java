/*
 * Maps the message type, process code and response code of a TransXML document; each sits under a
 * Trans element, is optional and stays null when absent, and unknown elements are ignored.
 */
package com.ixletia.taroko.network;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class Trans {

    @Element(name = "T0100", required = false)
    @Path("Trans")
    public String dataFields_MessageTypeID;

    @Element(name = "T0300", required = false)
    @Path("Trans")
    public String dataFields_TransactionProcessCode;

    @Element(name = "T3900", required = false)
    @Path("Trans")
    public String responseCode;

}
