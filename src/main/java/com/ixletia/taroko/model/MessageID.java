package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A T5562 message element carrying only the message ID, used to name the messages to mark as
 * read or to delete.
 */
@Root(name = "T5562", strict = false)
public class MessageID {

    @Element(name = "T556201", required = false)
    public String messageID;

    public MessageID(String messageID) {
        this.messageID = messageID;
    }
}
