/*
 * Maps a TransXML response with two inline lists under Trans: repeated T5532 entries read as
 * RewardPoint and T5542 entries read as Receipt. Either list is left null when no entries appear.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class GiftReceiptInfo extends Trans {
    @Path("Trans")
    @ElementList(entry = "T5532", inline = true, required = false)
    public List<RewardPoint> rewardPoints;

    @Path("Trans")
    @ElementList(entry = "T5542", inline = true, required = false)
    public List<Receipt> receipts;
}
