// Stand-in for the commerce tools' configuration: which optional tool components are on.
package com.ibm.commerce.tools.common;

public class ToolsConfiguration {

    /** Whether a component is on: the system property tools.component.NAME, on by default. */
    public static boolean isComponentEnabled(String name) {
        return Boolean.parseBoolean(System.getProperty("tools.component." + name, "true"));
    }
}
