/*
 * Maps a TransXML response with two inline lists under Trans: T5532 entries read as RewardPoint
 * and T5579 entries read as GiftRedeemInfo. Either list is left null when absent.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class GiftRedeemHistory extends Trans {
    @Path("Trans")
    @ElementList(entry = "T5532", inline = true, required = false)
    public List<RewardPoint> rewardPoints;

    @Path("Trans")
    @ElementList(entry = "T5579", inline = true, required = false)
    public List<GiftRedeemInfo> giftRedeemInfoList;
}
