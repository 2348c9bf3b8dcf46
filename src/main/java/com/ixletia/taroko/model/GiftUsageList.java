/*
 * Maps a TransXML response carrying two inline lists under Trans, with T5554 entries read as
 * GiftCards and T5567 entries read as GiftUsage. A list is left null when its entries are absent.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class GiftUsageList extends Trans {
    @Path("Trans")
    @ElementList(entry = "T5554", inline = true, required = false)
    public List<GiftCards> giftCardsList;
    @Path("Trans")
    @ElementList(entry = "T5567", inline = true, required = false)
    public List<GiftUsage> giftUsageList;
}
