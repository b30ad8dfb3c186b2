// Stand-in for the commerce server's role data bean: a role keyed by its id, with its display texts.
package com.ibm.commerce.user.beans;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.exception.ECSystemException;
import com.ibm.commerce.user.objects.RoleAccessBean;

import stubs.HostData;

public class RoleDataBean extends RoleAccessBean {

    private String displayName;
    private String description;

    public void setDataBeanKeyRoleId(String roleId) {
        setRoleId(roleId);
    }

    /** The context a role is read in; write only, so that it is no part of the record. */
    public void setCommandContext(CommandContext commandContext) {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Fills the role from its record; ECSystemException when there is none. */
    public void populate() throws ECSystemException {
        if (!HostData.fill(this)) {
            throw new ECSystemException("no role " + getRoleId());
        }
    }
}
