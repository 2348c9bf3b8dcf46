/*
 * Maps one T5562 message entry to string fields with getters and setters. The read flag is stored
 * as the text "1" or "0" and exposed as a boolean. Store ID has a getter but no setter.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5562", strict = false)
public class Message {
    /**
     * The same text values are used both to read the flag and to write it back.
     */
    public static final String TRUE = "1";
    public static final String FALSE = "0";

    @Element(name = "T556201", required = false)
    public String messageID;// Message編號

    @Element(name = "T556202", required = false)
    public String isMessageRead;// 已讀狀態 "1"/"0"

    @Element(name = "T556203", required = false)
    public String messageTitle;//Message標題

    @Element(name = "T556204", required = false)
    public String messageInfo;//Message內容

    @Element(name = "T556205", required = false)
    public String messageDate;//Message日期

    @Element(name = "T556206", required = false)
    public String messageActionType;// Message行為類型

    @Element(name = "T556207", required = false)
    public String messageActionContent;// Message行為描述

    @Element(name = "T556209", required = false)
    public String storeId;//店家代號

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    /**
     * Only "1" yields true; "0", null and any other text all yield false.
     */
    public boolean isMessageRead() {
        if (TRUE.equals(isMessageRead)) {
            return true;
        } else if (FALSE.equals(isMessageRead)) {
            return false;
        }
        return false;
    }

    /**
     * Writes the constant text rather than the boolean, so a later isMessageRead call returns the
     * value that was set.
     */
    public void setIsMessageRead(boolean isMessageRead) {
        if (isMessageRead) {
            this.isMessageRead = Message.TRUE;
        } else {
            this.isMessageRead = Message.FALSE;
        }
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public String getMessageActionType() {
        return messageActionType;
    }

    public void setMessageActionType(String messageActionType) {
        this.messageActionType = messageActionType;
    }

    public String getMessageActionContent() {
        return messageActionContent;
    }

    public void setMessageActionContent(String messageActionContent) {
        this.messageActionContent = messageActionContent;
    }

    public String getStoreId() {
        return storeId;
    }
}
