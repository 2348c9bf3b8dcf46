/*
 * Extends Card, so one TransXML response fills both the inherited card fields and the member
 * fields here, all optional and read from under Trans. Three getters reshape raw values for
 * display.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.common.Utility;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class MemberInfo extends Card {
    @Path("Trans")
    @Element(name = "T0202", required = false)
    public String userId;

    @Path("Trans")
    @Element(name = "T0233", required = false)
    public String memberName;

    @Path("Trans")
    @Element(name = "T0234", required = false)
    public String memberGender;

    @Path("Trans")
    @Element(name = "T0237", required = false)
    public String memberEMail;

    @Path("Trans")
    @Element(name = "T0239", required = false)
    public String memberAddress;

    @Path("Trans")
    @Element(name = "T0247", required = false)
    public String memberAddressZipCode;

    @Path("Trans")
    @Element(name = "T0203", required = false)
    public String mobilePhoneNumber;

    @Path("Trans")
    @Element(name = "T0204", required = false)
    public String birthday;//YYYYMMDD (西元年月日)

    /**
     * Appends a zero time so Utility.formatShowDate receives a date-time string. It then keeps
     * only the text before the first space of the result, which drops the time part again.
     */
    public String getBirthday() {
        String day = birthday + " 000000";
        String formatted = Utility.formatShowDate(day);
        String[] parts = formatted.split(" ");
        return parts[0];
    }

    /**
     * Only the exact text "M" counts as male; null, "m" or any other value gives false.
     */
    public boolean isMale() {
        return memberGender != null && memberGender.equals("M");
    }

    /**
     * Nulls become empty strings, so a zip code alone still yields a trailing space, and two nulls
     * yield a single space.
     */
    public String getMemberAddress() {
        String zipCode = memberAddressZipCode == null ? "" : memberAddressZipCode;
        String address = memberAddress == null ? "" : memberAddress;
        return zipCode + " " + address;
    }
}
