// Stand-in for the commerce server's base of data beans: activation fills the bean from the host data.
package com.ibm.commerce.beans;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.datatype.TypedProperty;
import com.ibm.commerce.exception.ECSystemException;

import stubs.HostData;

public class SmartDataBeanImpl {

    private CommandContext commandContext;
    private TypedProperty requestProperties;

    public CommandContext getCommandContext() {
        return commandContext;
    }

    public void setCommandContext(CommandContext commandContext) {
        this.commandContext = commandContext;
    }

    public TypedProperty getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(TypedProperty requestProperties) {
        this.requestProperties = requestProperties;
    }

    /** Fills the bean from the first host record of its class that has the key set on it. */
    public void populate() throws Exception {
        if (!HostData.fill(this)) {
            throw new ECSystemException(getClass().getSimpleName() + " not found: " + HostData.keys(this));
        }
    }
}
