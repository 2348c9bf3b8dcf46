/*
 * Reads the store entries of a TransXML response, the repeated T4211 elements under Trans, into
 * storeInfoList, which stays null when none arrive.
 */
package com.ixletia.taroko.model;

import com.ixletia.taroko.network.Trans;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "TransXML", strict = false)
public class StoreList extends Trans {
	@ElementList(entry = "T4211", inline = true, required = false)
	@Path("Trans")
	public List<StoreInfo> storeInfoList;

}
