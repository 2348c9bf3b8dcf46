/*
 * Extends GiftReceiptInfo with one optional T3700 string read from under the Trans element.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

/**
 * 發送兌換點數回應
 *
 */
@Root(name = "TransXML", strict = false)
public class RedeemResponse extends GiftReceiptInfo {


    @Element(required = false, name = "T3700")
    @Path("Trans")
    public String adviceMagicToken;

}
