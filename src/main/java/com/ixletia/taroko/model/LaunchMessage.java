/*
 * Maps a TransXML response holding an optional token string and repeated T5588 entries read as
 * VersionInfo, both found under Trans. Unknown elements are ignored.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class LaunchMessage extends Trans {
    @Path("Trans")
    @Element(name = "T0205", required = false)
    public String memberO2OToken;

    @Path("Trans")
    @ElementList(entry = "T5588", inline = true, required = false)
    public List<VersionInfo> versionInfos;
}
