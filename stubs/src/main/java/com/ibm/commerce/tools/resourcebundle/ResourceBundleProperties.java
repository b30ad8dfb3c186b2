// Stand-in for the commerce tools' bundle table: a bundle's keys as properties, also escaped for scripts.
package com.ibm.commerce.tools.resourcebundle;

import java.util.Properties;

import com.ibm.commerce.tools.util.UIUtil;

public class ResourceBundleProperties extends Properties {

    /** The text of key made safe inside a JavaScript string literal; null when the key is missing. */
    public String getJSProperty(String key) {
        return UIUtil.toJavaScript(getProperty(key));
    }
}
