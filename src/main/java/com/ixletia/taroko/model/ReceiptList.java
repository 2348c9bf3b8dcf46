/*
 * Reads a TransXML reply whose Trans child holds any number of inline T5542 receipts, each bound
 * to a Receipt.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class ReceiptList  extends Trans{

    @ElementList(required = false, entry = "T5542", inline = true)
    @Path("Trans")
    public List<Receipt> receipts;
}
