/*
 * Maps the five optional children of a T0299 element into plain strings. Absent children leave
 * fields null, and because strict is false, unknown children are ignored.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Every value stays an unparsed string, so callers must read the level and both expiry dates
 * themselves.
 */
@Root(name = "T0299", strict = false)
public class VipCardInfo {
	@Element(name = "T029901", required = false)
	public String vipcard_number;
	
	@Element(name = "T029902", required = false)
	public String vipcard_name;
	
	@Element(name = "T029903", required = false)
	public String vipcard_oldExpiredate;
	
	@Element(name = "T029904", required = false)
	public String vipcard_level;

	@Element(name = "T029905", required = false)
	public String vipcard_expiredate;

}
