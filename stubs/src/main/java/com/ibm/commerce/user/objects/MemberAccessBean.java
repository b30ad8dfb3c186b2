// Stand-in for the commerce server's member access bean: whether a member is an organization or a user.
package com.ibm.commerce.user.objects;

import com.ibm.commerce.user.beans.OrgEntityDataBean;
import com.ibm.commerce.user.beans.UserRegistrationDataBean;

import stubs.HostData;

public class MemberAccessBean {

    private String memberId;

    public void setInitKey_MemberId(String memberId) {
        this.memberId = memberId;
    }

    /** "OrganizationBean" or "UserBean", as the host records the member; "" for neither. */
    public String getType() {
        if (!HostData.select(OrgEntityDataBean.class, "orgEntityId", memberId).isEmpty()) {
            return "OrganizationBean";
        }
        if (!HostData.select(UserRegistrationDataBean.class, "userId", memberId).isEmpty()
                || !HostData.select(UserRegistryAccessBean.class, "userId", memberId).isEmpty()) {
            return "UserBean";
        }
        return "";
    }
}
