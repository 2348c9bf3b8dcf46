/*
 * Generic Simple XML wrapper whose required Trans element is parsed as subclass A; a missing Trans
 * element makes deserialization fail.
 */
package com.ixletia.taroko.network;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class TransXML<A extends Trans> {

    @Element(name = "Trans")
    public A trans;

}
