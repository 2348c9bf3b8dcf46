/*
 * Holds one T5533 bonus record with its identifier, start and end dates, increment, decrement,
 * remainder, type, totals and name. Each is optional text bound as-is, and no value is parsed,
 * scaled or checked here, unlike RewardPointDetailInfo, whose balance getter divides by 100.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5533", strict = false)
public class RewardPointBonusInfo {

    @Element(required = false, name = "T553301")
    public String bonusInfoID;

    /**
     * - 點數起始日
     */
    @Element(required = false, name = "T553302")
    public String bonusStartDate;

    /**
     * - 點數到期日
     */
    @Element(required = false, name = "T553303")
    public String bonusEndDate;

    @Element(required = false, name = "T553304")
    public String bonusIncrement;

    @Element(required = false, name = "T553305")
    public String bonusDecrement;

    @Element(required = false, name = "T553306")
    public String bonusRemainder;

    @Element(required = false, name = "T553307")
    public String rewardPointType;

    @Element(required = false, name = "T553308")
    public String totalIncrement;

    @Element(required = false, name = "T553309")
    public String bonusName;

    @Element(required = false, name = "T553311")
    public String totalDecrement;

}
