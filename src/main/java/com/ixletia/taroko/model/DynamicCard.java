/*
 * Maps a TransXML response whose Trans element holds repeated T5595 entries, each read into a
 * DynamicCardInfo; the list is left null when none are present.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class DynamicCard extends Trans {
    @Path("Trans")
    @ElementList(entry = "T5595", inline = true, required = false)
    public List<DynamicCardInfo> dynamicCardInfos;
}
