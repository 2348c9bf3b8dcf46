/*
 * Maps a TransXML gift list response: an optional session ID string plus two inline lists under
 * Trans, with T5532 entries read as RewardPoint and T5578 entries read as GiftInfo. Each list is
 * left null when its entries are absent.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class GiftList extends Trans {
    @Path("Trans")
    @Element(name = "T0206", required = false)
    public String sessionID;

    @Path("Trans")
    @ElementList(entry = "T5532", inline = true, required = false)
    public List<RewardPoint> rewardPoints;

    @Path("Trans")
    @ElementList(entry = "T5578", inline = true, required = false)
    public List<GiftInfo> giftInfos;
}
