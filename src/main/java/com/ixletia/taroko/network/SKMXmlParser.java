/*
 * A PlistXmlParser bound to R.xml.mapping, the mapping BaseRequest uses to name its fields.
 */
package com.ixletia.taroko.network;

import android.content.Context;

import com.ixletia.taroko.R;

public class SKMXmlParser extends PlistXmlParser {

    private static final String TAG = "SKMXmlParser";

    public SKMXmlParser(Context context) {
        super(context, R.xml.mapping);
    }
}
