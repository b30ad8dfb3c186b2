// Stand-in for the commerce server's organization access bean: an organization's name.
package com.ibm.commerce.user.objects;

import com.ibm.commerce.user.beans.OrgEntityDataBean;

import stubs.HostData;

public class OrganizationAccessBean {

    private String memberId;

    public void setInitKey_MemberId(String memberId) {
        this.memberId = memberId;
    }

    /** The organization's name; null when the host has no such organization. */
    public String getDisplayName() {
        // An unknown organization gives null in this stub, where the commerce server's access bean
        // throws.
        for (OrgEntityDataBean org : HostData.select(OrgEntityDataBean.class, "orgEntityId", memberId)) {
            return org.getOrgEntityName();
        }
        return null;
    }
}
