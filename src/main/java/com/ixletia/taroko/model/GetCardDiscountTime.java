/*
 * Reads a card number, a token and an integer from under Trans, and exposes the integer scaled
 * down by 100.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;

public class GetCardDiscountTime extends Trans {
    @Path("Trans")
    @Element(name = "T0200", required = false)
    public String cardNumber;

    @Path("Trans")
    @Element(name = "T0207", required = false)
    public String carToken;

    @Path("Trans")
    @Element(name = "T0460", required = false)
    public int discountHour;

    /**
     * Integer division truncates, so a stored 250 gives 2, and an absent element leaves the field
     * at 0.
     */
    public int getDiscountHour() {
        return discountHour / 100;
    }
}
