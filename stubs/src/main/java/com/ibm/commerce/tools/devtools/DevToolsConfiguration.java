// Stand-in for the store development tools' settings: the URL variables of serverconfig.xml (DevTools/URL/..).
package com.ibm.commerce.tools.devtools;

import com.ibm.commerce.server.ConfigProperties;

public class DevToolsConfiguration {

    public static String getConfigURLVariable(String name) {
        return ConfigProperties.singleton().getValue("DevTools/URL/" + name);
    }
}
