/*
 * Maps one T5595 entry to five optional string fields and ignores unknown child elements.
 */
package com.ixletia.taroko.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "T5595", strict = false)
public class DynamicCardInfo {
    @Element(name = "T559501", required = false)
    public String Version;

    @Element(name = "T559502", required = false)
    public String VersionCode;

    @Element(name = "T559503", required = false)
    public String TimeValue;

    @Element(name = "T559504", required = false)
    public String ValidStartTime;

    @Element(name = "T559505", required = false)
    public String ValidEndTime;

    /**
     * These two getters turn a missing value into an empty string, so callers can use the result
     * without a null check; the other three fields are read directly and may be null.
     */
    public String getVersionCode() {
        return VersionCode == null ? "" : VersionCode;
    }

    public String getTimeValue() {
        return TimeValue == null ? "" : TimeValue;
    }
}
