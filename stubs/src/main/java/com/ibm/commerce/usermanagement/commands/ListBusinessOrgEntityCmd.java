// Stand-in for the commerce server's command listing the business organizations (type "O") of the host data.
package com.ibm.commerce.usermanagement.commands;

import java.util.List;

import com.ibm.commerce.command.CommandContext;
import com.ibm.commerce.user.beans.OrgEntityDataBean;

import stubs.HostData;

public class ListBusinessOrgEntityCmd {

    private Long[] businessOrgEntityList;

    /** Every business organization of the host data is listed, whoever asks. */
    public void setCommandContext(CommandContext commandContext) {
    }

    public void execute() {
        List<OrgEntityDataBean> found = HostData.select(OrgEntityDataBean.class, "orgEntityType", "O");
        businessOrgEntityList = new Long[found.size()];
        for (int i = 0; i < businessOrgEntityList.length; i++) {
            businessOrgEntityList[i] = Long.valueOf(found.get(i).getOrgEntityId());
        }
    }

    /** The member ids of the business organizations, in the order of the host records. */
    public Long[] getBusinessOrgEntityList() {
        return businessOrgEntityList;
    }
}
