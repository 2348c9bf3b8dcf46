/*
 * Maps a TransXML card response whose values sit under the Trans element, with unknown elements
 * ignored and every element optional. Fields stay as raw strings, and two helpers derive values
 * from them: one collects names from the T0299 entries, the other turns the T02D0 text into an
 * int. MemberInfo extends this class, so the same mappings also fill its instances.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class Card extends Trans {
    /**
     * TransRESP.T0200	會員卡號
     * TransRESP.T0220	卡別
     * TransRESP.T0230	資料更新狀態
     * TransRESP.T0232	認證 TOKEN
     * TransRESP.T0205	S W A P 小 額 電 子 付 款設備 Token
     * TransRESP.T02D0	Id 卡號
     */

    @Path("Trans")
    @Element(name = "T0200", required = false)
    public String cardNumber;

    @Path("Trans")
    @Element(name = "T0220", required = false)
    public String cardClass; //类别

    @Path("Trans")
    @Element(name = "T0230", required = false)
    public String dataModificationStatus;

    @Path("Trans")
    @Element(name = "T0232", required = false)
    public String appToken;

    @Path("Trans")
    @Element(name = "T0205", required = false)
    public String o2OToken;

    @Path("Trans")
    @Element(name = "T0221", required = false)
    public String cardCheckCode; //卡片检查码 (CCC)

    /**
     * Private, so callers reach it only through getZeroId, which converts it.
     */
    @Path("Trans")
    @Element(name = "T02D0", required = false)
    private String zeroId;

    @Path("Trans")
    @ElementList(entry = "T0299", inline = true, required = false)
    public List<VipCardInfo> vipcardInfoList;

    /**
     * Returns the vipcard_name of each T0299 entry in list order, so names[i] matches
     * vipcardInfoList.get(i).
     */
    public String[] getCardNames() {
        String[] names = new String[vipcardInfoList.size()];
        for (int i = 0; i < vipcardInfoList.size(); i++) {
            names[i] = vipcardInfoList.get(i).vipcard_name;
        }
        return names;
    }

    @Override
    public String toString() {
        return "Card{" +
                "cardNumber='" + cardNumber + '\'' +
                "cardClass='" + cardClass + '\'' +
                ", dataModificationStatus='" + dataModificationStatus + '\'' +
                ", appToken='" + appToken + '\'' +
                ", o2OToken='" + o2OToken + '\'' +
                ", cardCheckCode='" + cardCheckCode + '\'' +
                '}';
    }

    /**
     * Returns 0 when the element was absent, empty or not a valid int, for example "12a" or a
     * value beyond the int range; otherwise it returns the parsed number, so "0042" gives 42.
     */
    public int getZeroId() {
        if (zeroId == null || zeroId.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(zeroId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
