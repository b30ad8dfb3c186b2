// Stand-in for the commerce tools' messages: their keys in the tools' message bundle.
package com.ibm.commerce.tools.common;

import com.ibm.commerce.ras.ECMessage;

public class ECToolsMessage {

    /** The bundle of the tools' user messages (common/toolsMessages.properties). */
    public static final String BUNDLE = "common.toolsMessages";
    public static final int USER = 1;

    public static final ECMessage _ERR_TOOLS_STORES_INCORRECT_LOGON = new ECMessage(USER, "_ERR_TOOLS_STORES_INCORRECT_LOGON", BUNDLE);
    public static final ECMessage _ERR_TOOLS_STORES_NOT_ADMINISTRATOR = new ECMessage(USER, "_ERR_TOOLS_STORES_NOT_ADMINISTRATOR", BUNDLE);
    public static final ECMessage _ERR_TOOLS_STORES_EMPTY = new ECMessage(USER, "_ERR_TOOLS_STORES_EMPTY", BUNDLE);
    public static final ECMessage _ERR_TOOLS_STORES_NO_ACCESS = new ECMessage(USER, "_ERR_TOOLS_STORES_NO_ACCESS", BUNDLE);
    public static final ECMessage _ERR_TOOLS_STORES_ACCESS_CONTROL_REQUIRED = new ECMessage(USER, "_ERR_TOOLS_STORES_ACCESS_CONTROL_REQUIRED", BUNDLE);
    public static final ECMessage _ERR_TOOLS_STORES_MISSING_PARAMETERS = new ECMessage(USER, "_ERR_TOOLS_STORES_MISSING_PARAMETERS", BUNDLE);
}
