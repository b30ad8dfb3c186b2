// Stand-in for the commerce server's member role access bean: a role a member plays in an organization.
package com.ibm.commerce.user.objects;

import java.util.Enumeration;
import java.util.Vector;

import stubs.HostData;

public class MemberRoleAccessBean {

    private String memberId;
    private String roleId;
    private String orgEntityId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOrgEntityId() {
        return orgEntityId;
    }

    public void setOrgEntityId(String orgEntityId) {
        this.orgEntityId = orgEntityId;
    }

    /** The roles a member plays. */
    public Enumeration findByMemberId(Long memberId) {
        return new Vector<MemberRoleAccessBean>(HostData.select(MemberRoleAccessBean.class, "memberId", memberId)).elements();
    }
}
