/*
 * Reads the reply to a parking reward point redemption: card number, a T3700 token and one T5532
 * value, all optional text under Trans.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class ParkingUseRewardPointResponse extends Trans {

    /**
     * 卡號
     */
    @Element(required = false, name = "T0200")
    @Path("Trans")
    public String cardNumber;

    @Element(required = false, name = "T3700")
    @Path("Trans")
    public String adviceMagicToken;

    @Element(required = false, name = "T5532")
    @Path("Trans")
    public String DataFields_RewardPoint;

}
