/*
 * Maps a TransXML balance response. With strict off, unknown elements are ignored, and each field
 * is read from an element nested under the Trans child. Every element is optional, so a missing
 * one leaves its field null. Values stay as raw text, and nothing here parses or converts them.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class Balance extends Trans {
    @Path("Trans")
    @Element(name = "T1402", required = false)
    public String transactionResponseCode;//"T1402" 交易回應碼

    @Path("Trans")
    @Element(name = "T1300", required = false)
    public String serverLocalTime;//"T1300" 會員雲端區域端時間

    @Path("Trans")
    @Element(name = "T0200", required = false)
    public String cardNumber;//"T0200" 卡號

    @Path("Trans")
    @Element(name = "T0220", required = false)
    public String cardClass;//"T0220" 卡別 -- cardClass

    @Path("Trans")
    @Element(name = "T0233", required = false)
    public String cardMemberName;//"T0233" 會員名稱 --- cardMemberName

    @Path("Trans")
    @Element(name = "T0226", required = false)
    public String dayCumulativeShoppingAmount;//"T0226" 會員當日累積購物金額 ---- dayCumulativeShoppingAmount

    /**
     * Inline lists collect every repeated entry placed directly under Trans, with no wrapper
     * element; when no entry appears the list is left null rather than empty.
     */
    @Path("Trans")
    @ElementList(entry = "T5532", inline = true, required = false)
    public List<RewardPoint> rewardPoints;

    @Path("Trans")
    @ElementList(entry = "T5533", inline = true, required = false)
    public List<RewardPointBonusInfo> rewardPointBonusInfoList;

    @Path("Trans")
    @ElementList(entry = "T5538", inline = true, required = false)
    public List<RewardPointDetailInfo> rewardPointDetailInfoList;
}
