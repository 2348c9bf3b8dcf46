/*
 * Maps a TransXML reply whose Trans child holds any number of inline T5562 tags, reading each one
 * into a Message.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class MessageList extends Trans {

    @ElementList(entry = "T5562", inline = true, required = false)
    @Path("Trans")
    public List<Message> messageList;

}
