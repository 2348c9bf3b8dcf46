/*
 * Loads an XML resource in plist form into a flat string-to-string map and answers lookups against
 * it. The text of each key tag is pushed on a stack. The text of the next string tag is stored
 * against the popped key. A key followed by a nested dict stays on the stack until that dict's end
 * tag pops it. Keys from every nesting level share one map, so a repeated key keeps its last
 * value. loadMappingsPlistValues must run before any lookup, because the map is null until then.
 */
package com.ixletia.taroko.network;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlistXmlParser {

    private static final String TAG = "PlistXmlParser";

    Context context;
    private int plistRId;
    HashMap<String, String> stringMap;

    public PlistXmlParser(Context context, int plistRId) {
        this.context = context;
        this.plistRId = plistRId;
    }

    public void loadMappingsPlistValues() {

        stringMap = new HashMap<String, String>();

        XmlResourceParser xrp = context.getResources().getXml(plistRId);
        Stack<String> nameStack = new Stack<String>();
        try {
            // eventType drives the switch, while the loop condition asks the parser directly; both
            // change only through next().
            int eventType = xrp.getEventType();
            String currentNodeName = "";

            while (xrp.getEventType() != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // The last start tag's name stays in effect until the next start tag, so
                        // the text is judged by the nearest opening element.
                        currentNodeName = xrp.getName();
                        break;
                    case XmlPullParser.TEXT:
                        if (currentNodeName.equals("key")) {
                            nameStack.push(xrp.getText());
                        } else if (currentNodeName.equals("string")) {
                            // The pop pairs this value with the most recent pending key.
                            stringMap.put(nameStack.pop(), xrp.getText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The size check prevents an EmptyStackException at the root dict's end,
                        // where no key is pending.
                        if (xrp.getName().equals("dict") && nameStack.size() > 0) {
                            nameStack.pop();
                        }
                        break;

                    default:
                        break;
                }
                eventType = xrp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        xrp.close();
    }

    public String getMappingString(String key) {
        // A missing key returns itself; for example, an unmapped "DataFields_StoreID" is sent
        // literally as the element name.
        return getMappingString(key, key);
    }

    public String getMappingString(String key, String defaultValue) {
        String findValue = stringMap.get(key);
        return (findValue != null) ? findValue : defaultValue;
    }

    /**
     * Returns the live map, so changes made by callers affect every later lookup.
     */
    public HashMap<String, String> getMappingMap() {
        return stringMap;
    }
}
